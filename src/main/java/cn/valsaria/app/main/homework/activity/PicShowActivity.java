/*
 * Shows one image from a URL passed in its Intent, loaded into an EnhancedImageView through
 * GlideUtil.setImageTiling. A tap closes the screen only when the image view's getIsCanClick
 * returns true. finish closes without a transition animation.
 */
package cn.valsaria.app.main.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.view.EnhancedImageView;

/**
 * 图片显示页
 */

public class PicShowActivity extends BaseActivity {
    @BindView(R.id.imageView)
    EnhancedImageView imageView;

    private String imgUrl;

    public static void navigate(Context context, String imgUrl) {
        Intent intent = new Intent(context, PicShowActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.layout_pic_show;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        imgUrl = getIntent().getStringExtra("imgUrl");
    }

    @Override
    protected void initViewAndData() {
        GlideUtil.setImageTiling(imageView, imgUrl, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getIsCanClick is false the tap is ignored and the screen stays open.
                if (imageView.getIsCanClick())
                    finish();
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imageView.getIsCanClick()) {
                }
                // Returning true consumes the long press, so no ordinary click, and therefore no
                // close, follows it.
                return true;
            }
        });
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyResources() {

    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }
}
