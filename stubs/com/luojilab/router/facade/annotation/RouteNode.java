/*
 * Stand-in for the DDComponent router library (@RouteNode): marks an activity with its route path.
 * The stand-in router does not scan it; modules register their routes with UIRouter.registerRoute.
 */
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteNode {

    /**
     * The page's path under its module's host, such as "/collectList".
     */
    String path();

    String desc() default "";
}
