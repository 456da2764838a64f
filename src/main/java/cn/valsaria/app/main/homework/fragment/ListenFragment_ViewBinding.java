/*
 * Binds the seven views of ListenFragment's layout to its fields and clears them again. The
 * constructor looks each view up by ID in source and casts it, failing when a required view is
 * absent or of another type. unbind sets every field back to null and detaches the target.
 */
package cn.valsaria.app.main.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.video.MyMP3Player;

/**
 * 听力题，口语题部分
 */

public class ListenFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows which fragment's fields to clear.
     */
    private ListenFragment           target;

    @UiThread
    public ListenFragment_ViewBinding(ListenFragment target, View source) {
        this.target = target;

        target.tvLocalPosition = Utils.findRequiredViewAsType(source, R.id.tvLocalPosition_listenFragment, "field 'tvLocalPosition'", TextView.class);
        target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tvEndTitle_listenFragment, "field 'tvEndTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent_listenFragment, "field 'tvContent'", TextView.class);
        target.myMP3Player = Utils.findRequiredViewAsType(source, R.id.mp3Player_listenFragment, "field 'myMP3Player'", MyMP3Player.class);
        target.tvChildLocalPosition = Utils.findRequiredViewAsType(source, R.id.tvChildLocalPosition_listenFragment, "field 'tvChildLocalPosition'", TextView.class);
        target.tvChildEndTitle = Utils.findRequiredViewAsType(source, R.id.tvChildEndTitle_listenFragment, "field 'tvChildEndTitle'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.childViewPager_listenFragment, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenFragment target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLocalPosition = null;
        target.tvEndTitle = null;
        target.tvContent = null;
        target.myMP3Player = null;
        target.tvChildLocalPosition = null;
        target.tvChildEndTitle = null;
        target.viewPager = null;
    }
}
