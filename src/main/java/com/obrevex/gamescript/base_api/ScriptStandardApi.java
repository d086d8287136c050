/*
 * Static entry point that builds the script list view for an activity and hands it the callback
 * used to close the main menu.
 */
package com.obrevex.gamescript.base_api;

import android.app.Activity;
import android.view.View;

import com.obrevex.commonlib.callback.OnCloseMainMenuCallback;
import com.obrevex.gamescript.view.ScriptListView;

public class ScriptStandardApi {
    public static  View createScriptListView(Activity context, OnCloseMainMenuCallback dismissCallback){
        return new ScriptListView(context, dismissCallback);
    }
}
