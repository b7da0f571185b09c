/*
 * Reads the display cutout (notch) rectangles on API 28 and above from the root window insets of
 * the current activity's decor view. It keeps the largest width and height among the rects that
 * pass a size test based on the status bar height, and records a side code of 3 or 4. When no rect
 * passes, it clears hasCutouts, so every later request returns at once. When the side, width or
 * height differs from the previous scan, the three values are sent to Lua as JSON under key -11.
 */
package com.lanveria.cutouts;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.lanveria.context.ContextManager;
import com.lanveria.entity.luaManager.LuaCallManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刘海屏工具
 */
public class CutoutManager {
    /**
     * Paired with the double-checked locking in getInstance, so other threads never see a
     * half-built instance.
     */
    private static volatile CutoutManager INSTANCE;
    /**
     * With hasCutouts starting true, the first requestCutoutInfo on API 28 and above always runs a
     * scan.
     */
    private int mCutoutSide = 3;
    private boolean hasCutouts = true;
    private int mCutoutWidth;
    private int mCutoutHeight;

    private CutoutManager() {

    }

    public static CutoutManager getInstance(){
        if (null == INSTANCE){
            synchronized (CutoutManager.class){
                if (null == INSTANCE){
                    INSTANCE = new CutoutManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取刘海屏信息
     */
    public void requestCutoutInfo(){
        if (!hasCutouts){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            updateCutoutInfo();
        }
    }

    private void updateCutoutInfo(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;

        Activity activity = ContextManager.getInstance().getActivity();
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Insets are null until the decor view is attached, so a request made before then does
        // nothing and leaves every field unchanged.
        if(windowInsets == null) return;
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        // 查看是否有刘海屏
        if(displayCutout == null) return;
        List<Rect> rects = displayCutout.getBoundingRects();
        // 获取刘海屏信息
        int cutoutSideBack = mCutoutSide;
        int cutoutWidthBack = mCutoutWidth;
        int cutoutHeightBack = mCutoutHeight;
        // The reset makes the maxima cover this scan only, and lets a scan with no valid rect end
        // at exactly 0 and 0.
        mCutoutWidth = 0;
        mCutoutHeight = 0;

        for (Rect rect : rects){
            int wide = Math.abs(rect.right - rect.left);
            int high = Math.abs(rect.bottom - rect.top);

            // 宽高都小于 状态栏高度 两倍时认为是无效刘海区域
            int statusBarHeight = getStatusBarHeight();

            // An invalid rect is skipped, so that a real notch in a later rect is still examined.
            if (wide < statusBarHeight*2 && high < statusBarHeight*2){
                continue;
            }
            mCutoutWidth = Math.max(wide, mCutoutWidth);
            mCutoutHeight = Math.max(high, mCutoutHeight);
            // The side is 4 when the rect starts right of the widest width seen so far, otherwise
            // 3. The last valid rect decides.
            if (rect.left > mCutoutWidth){
                mCutoutSide = 4;
            }else {
                mCutoutSide = 3;
            }
        }
        // No valid rect: cutouts are ignored from then on.
        if (mCutoutWidth == 0 && mCutoutHeight == 0){
            hasCutouts = false;
            return;
        }

        // Lua is notified when the side, width or height changes.
        if (cutoutSideBack != mCutoutSide || cutoutWidthBack != mCutoutWidth || cutoutHeightBack != mCutoutHeight){
            // 通知配置变化
            notifyConfigChanged();
        }
    }

    /**
     * 获取系统状态栏的高度
     */
    private int getStatusBarHeight(){
        // getIdentifier returns 0 when the platform has no such dimension, which is why the result
        // is checked against 0.
        int id = ContextManager.getInstance().getApplicationContext().getResources().getIdentifier("status_bar_height","dimen","android");
        if (id > 0){
            return ContextManager.getInstance().getApplicationContext().getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * 是否有刘海屏
     * @return true:有刘海屏
     */
    public boolean hasCutouts(){
        return hasCutouts;
    }

    public int getCutoutSide(){
        return mCutoutSide;
    }

    private void notifyConfigChanged() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Lua reads the side as FRINGE_SIDE, the largest width as FRINGE_MARGIN and the
            // largest height as FRINGE_HEIGHT.
            jsonObject.put("FRINGE_SIDE",mCutoutSide);
            jsonObject.put("FRINGE_MARGIN", mCutoutWidth);
            jsonObject.put("FRINGE_HEIGHT", mCutoutHeight);
            LuaCallManager.callLua(-11, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刘海屏的宽度，在api28以前都是0
     */
    public int getCutoutWidth(){
        return mCutoutWidth;
    }
}
