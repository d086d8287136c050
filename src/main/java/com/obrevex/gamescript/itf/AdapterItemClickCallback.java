/*
 * Receives row taps, with the tapped view, and row delete requests by position.
 */
package com.obrevex.gamescript.itf;

import android.view.View;

public interface AdapterItemClickCallback {
    void onItemClick(View view, int position);

    void onItemDelete(int position);
}
