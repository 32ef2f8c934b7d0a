/*
 * Full-screen dialog that shows a promotional image for one GameInfoItemVo with a close button in
 * the top-right corner. The image bytes are read from a local cache and decoded on a worker
 * thread, then handed back through a Handler to ImageCallback, which sets the bitmap. Tapping the
 * image opens a store page for the item, picking the store from the UMENG_CHANNEL meta-data and
 * then from which store packages SDKUtil.checkApplication reports. The close button and Back both
 * dismiss.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.teltetec.sdk.util.BitmapUtil;
import com.teltetec.sdk.util.ImageCacheUtil;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.vo.GameInfoItemVo;

public class SAD extends Dialog {
    private Activity mActivity;
    private GameInfoItemVo mGameInfoItem;

    /**
     * Setup errors do not escape the constructor: any exception from initSplashAd is logged and
     * the dialog dismissed, so callers still get an instance when setup failed.
     */
    public SAD(Activity activity, int theme, GameInfoItemVo item) {
        super(activity, theme);
        mActivity = activity;
        mGameInfoItem = item;

        try {
            initSplashAd();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            dismiss();
        }
    }

    private void initSplashAd() {
        // Must come before setContentView, which Android requires for window features; the layout
        // call then makes the dialog window fill the screen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        RelativeLayout contentView = new RelativeLayout(mActivity);
        // Three close dark greys drawn top to bottom as the backdrop behind the image.
        int[] colors = { Color.parseColor("#292A2D"), Color.parseColor("#292A2F"),
                Color.parseColor("#2A2A2C") };
        GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM, colors);
        contentView.setBackgroundDrawable(gd);

        ImageButton closeButton = new ImageButton(mActivity);
        closeButton.setId(9001);
        // fully transparent white
        closeButton.setBackgroundColor(0x00FFFFFF);
        closeButton.setImageBitmap(BitmapUtil.getAssetsBitmap(mActivity, "super_splash_btn_x.png"));

        LayoutParams closeButtonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With a null item only the close button is shown and no image load starts.
        if (mGameInfoItem != null) {
            LayoutParams promoteIVLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            promoteIVLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            final ImageView promoteIV = new ImageView(mActivity);
            promoteIV.setId(9002);
            ImageCallback imageCallback = new ImageCallback() {

                @Override
                public void imageLoaded(Bitmap image, String imageUrl) {
                    // The URL check ties the bitmap to the item being shown; a null bitmap, e.g.
                    // from a failed decode, leaves the view empty.
                    if (image != null && mGameInfoItem.getImgUrl().equals(imageUrl)) {
                        promoteIV.setImageBitmap(image);
                    }
                }
            };

            loadImage(mGameInfoItem.getImgUrl(), imageCallback);

            promoteIV.setOnClickListener(mOnClickListener);
            contentView.addView(promoteIV, promoteIVLayoutParams);
        }

        // Added after the image so it is drawn above it, since RelativeLayout draws children in
        // insertion order.
        contentView.addView(closeButton, closeButtonLayoutParams);
        this.setContentView(contentView);
    }

    public void loadImage(final String imageUrl, final ImageCallback imageCallback) {
        new Thread() {
            // The field initializer runs while the anonymous Thread is constructed, on the thread
            // that calls loadImage, so the Handler binds to that thread's Looper and imageLoaded
            // runs there, not on the worker; calling loadImage from a thread without a Looper
            // throws.
            final Handler handler = new Handler() {
                public void handleMessage(Message message) {
                    imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
                }
            };

            @Override
            public void run() {
                // Reading and decoding stay on the worker so the UI thread is not blocked; the
                // bitmap, possibly null, travels as message.obj.
                byte[] imgData = ImageCacheUtil.getFileDataByNameFromSD(mActivity, imageUrl);
                Bitmap showAdImg = BitmapUtil.decodeStreamBitmap(mActivity, imgData);
                Message message = handler.obtainMessage(0, showAdImg);
                handler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event dismisses, and returning true consumes the key so it is not handled
        // further.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public interface ImageCallback {
        public void imageLoaded(Bitmap imageDrawable, String imageUrl);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mGameInfoItem != null) {
                onClickAction(mGameInfoItem);
            }

        }
    };

    private void onClickAction(GameInfoItemVo item) {
        try {
            ApplicationInfo ai = mActivity.getPackageManager().getApplicationInfo(
                    mActivity.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has none; the stores are then tried in turn. A
            // missing store activity is caught and only logged.
            String channelFlag = ai.metaData == null ? null
                    : ai.metaData.getString("UMENG_CHANNEL");
            // Order decides the store: a channel of exactly Amazon is checked first and wins over
            // every reported store package, building the store URL from the item's package name.
            if (channelFlag != null && !channelFlag.equals("") && channelFlag.equals("Amazon")) {
                String pkName = item.getPackageName();
                String urlStr = "http://www.amazon.com/gp/mas/dl/android?p=" + pkName;
                Uri uri = Uri.parse(urlStr);
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (SDKUtil.checkApplication(mActivity, "com.android.vending")) {
                Uri uri = Uri.parse(item.getGooglePlayUrl());
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (SDKUtil.checkApplication(mActivity, "com.amazon.windowshop")
                    || SDKUtil.checkApplication(mActivity, "com.amazon.venezia")) {
                String pkName = item.getPackageName();
                String urlStr = "http://www.amazon.com/gp/mas/dl/android?p=" + pkName;
                Uri uri = Uri.parse(urlStr);
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (SDKUtil.checkApplication(mActivity, "com.sec.android.app.samsungapps")) {
                String pkName = item.getPackageName();
                String urlStr = "samsungapps://ProductDetail/" + pkName;
                Uri uri = Uri.parse(urlStr);
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                // Fallback when no checked store package is reported: the item's separate non-Play
                // URL.
                Uri uri = Uri.parse(item.getNoGooglePlayUrl());
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
