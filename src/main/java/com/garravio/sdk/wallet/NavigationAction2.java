/*
 * Four ways to change a navigation stack: add to it, pop it, replace it, or pop and then add.
 */
package com.garravio.sdk.wallet;

public enum NavigationAction2 {
    AddStack,
    PopStack,
    Replace,
    PopStackAndAdd;

    public static final NavigationAction2[] all()
    {
        return new NavigationAction2[] {
            AddStack, PopStack, Replace, PopStackAndAdd
        };
    }
}
