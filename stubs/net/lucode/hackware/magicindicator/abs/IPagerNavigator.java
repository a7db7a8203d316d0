/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator): what a
 * MagicIndicator forwards the pager's page changes to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /**
     * The real interface also declares attach, detach, data-change and scroll callbacks; the
     * stub's navigators need only selection.
     */
    void onPageSelected(int position);
}
