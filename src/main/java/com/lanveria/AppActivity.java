package com.lanveria;

import android.os.Bundle;

import com.lanveria.context.ContextManager;
import com.lanveria.entity.Constants;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's Activity: the engine runs the game, and the SDK module gets this Activity and its
 * constants here.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextManager.getInstance().setActivity(this);
        Constants.init();
    }
}
