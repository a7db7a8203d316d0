/*
 * Declares an empty public class with no fields or methods.
 */
package com.melvabex.joke.streamapp;

public class AppStub {
}
