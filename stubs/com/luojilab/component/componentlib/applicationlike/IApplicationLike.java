/*
 * Stand-in for the DDComponent router library (IApplicationLike): the start and stop hooks of a
 * module, called by the application.
 */
package com.luojilab.component.componentlib.applicationlike;

public interface IApplicationLike {

    /**
     * Registers the module's services and routes.
     */
    void onCreate();

    void onStop();
}
