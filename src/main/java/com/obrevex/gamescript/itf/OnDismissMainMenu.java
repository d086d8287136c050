/*
 * A single callback method with no arguments and no result.
 */
package com.obrevex.gamescript.itf;

public interface OnDismissMainMenu {
    void onDismiss();
}
