/*
 * Static data binding adapters for ImageView attributes. bind:imageUrl on its own loads the URL
 * with Glide and no transform. Together with bind:xform, one transform is chosen from the flags.
 * bind:mipmap accepts either a resource name, which is resolved to an id, or an id; both go
 * through the int variant, which clears the image on 0.
 */
package com.zenvirex.remotefetcher.adapter;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Function: ImageViewAttrAdapter <br/>
 * 图片相关的 data binding 属性: 网络图片 (Glide) 与按名称设置的 mipmap 图标.
 */
public class ImageViewAttrAdapter {

    /**
     * 圆形裁剪 (头像)
     */
    public static final int XFORM_CIRCLE = 0x1;
    /**
     * 居中裁剪加圆角 (列表里的玩具图片)
     */
    public static final int XFORM_ROUND = 0x2;
    /**
     * 完整显示, 不裁剪 (商品大图)
     */
    public static final int XFORM_FIT = 0x4;

    /**
     * 圆角半径, dp
     */
    private static final int ROUND_RADIUS_DIP = 6;

    /**
     * 加载网络图片, 不做变换.
     */
    @BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网络图片, 按 XFORM_* 标志变换.
     */
    @BindingAdapter({"bind:imageUrl", "bind:xform"})
    public static void imageXform(ImageView imageView, String url, int xform) {
        RequestOptions options = new RequestOptions();
        // Flags are checked in the order circle, round, fit, and the first set bit wins. For
        // example, xform 0x6 (ROUND and FIT) gets rounded corners only; 0 or other bits add no
        // transform.
        if ((xform & XFORM_CIRCLE) != 0) {
            options = options.transform(new CircleCrop());
        } else if ((xform & XFORM_ROUND) != 0) {
            // Converts dp to px with rounding. For example, 6dp at density 2.75 gives 16.5 + 0.5 =
            // 17.0, so 17 px.
            int radius = (int) (ROUND_RADIUS_DIP * imageView.getResources().getDisplayMetrics().density + 0.5f);
            // CenterCrop comes first so the corners are rounded on the cropped image.
            options = options.transforms(new CenterCrop(), new RoundedCorners(radius));
        } else if ((xform & XFORM_FIT) != 0) {
            options = options.transform(new FitCenter());
        }
        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 按资源名设置图标, 先找 mipmap 再找 drawable; 名称为空或找不到时清空图片.
     */
    @BindingAdapter("bind:mipmap")
    public static void setMipmap(ImageView imageView, String name) {
        if (TextUtils.isEmpty(name)) {
            imageView.setImageDrawable(null);
            return;
        }
        Context context = imageView.getContext();
        // getIdentifier returns 0 when no mipmap has this name, and the drawable lookup is tried
        // next.
        int resId = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (resId == 0) {
            resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        // An id of 0 from both lookups clears the image in the int variant.
        setMipmap(imageView, resId);
    }

    /**
     * 按资源 id 设置图标; 0 清空图片.
     */
    @BindingAdapter("bind:mipmap")
    public static void setMipmap(ImageView imageView, int resId) {
        // 0 is never a valid resource id, so it is treated as no image.
        if (resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resId);
        }
    }
}
