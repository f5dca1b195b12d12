/*
 * Stacks a list of image URLs vertically and loads each image with Glide. Each image view is sized
 * to a target width, with its height kept in proportion. The summed height of all rows is reported
 * to an outer listener. On each bind the holder gets a per-row callback; when the load finishes,
 * the holder reports its row index and computed height, the adapter stores it in arrayHeight, and
 * once every position has a value it sends the total. resetData clears the stored heights along
 * with the list, so a new set of images starts a fresh total.
 */
package com.selderia.module_home.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.display.ImageUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;

import java.util.ArrayList;
import java.util.List;

public class ImageContentAdapter extends RecyclerView.Adapter<ImageContentAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:ImageContentAdapter";

    private List<String> arrayList;
    private String wanxiangTitle = "";
    private boolean isMarketProduct = false;
    /**
     * Heights are stored by position and cleared by resetData. Rebinding a row replaces its entry,
     * so the sum fires once every position has a height.
     */
    private List<Integer> arrayHeight = new ArrayList<>();
    private OnSetHeightListener listener;

    /**
     * tag is used only in the log line written when each image finishes loading; isProduct selects
     * full-width sizing and hides every bottom spacer.
     */
    public ImageContentAdapter(List<String> list, String tag, boolean isProduct) {
        arrayList = list;
        wanxiangTitle = tag;
        isMarketProduct = isProduct;
    }

    public void setListener(OnSetHeightListener listener) {
        this.listener = listener;
    }

    public void resetData(List<String> list) {
        arrayList = list;
        arrayHeight.clear();
        notifyDataSetChanged();
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep their sizing until they
     * are rebound.
     */
    public void setMarketProduct(boolean isProduct) {
        isMarketProduct = isProduct;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_image_content,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A fresh callback is created on every bind. Each completed load stores its row's height.
        holder.setImageView(arrayList.get(position), wanxiangTitle, isMarketProduct, position, new ViewHolder.OnSetHeightListener() {
            @Override
            public void setHeight(int index, int height) {
                // Pads with nulls so an image that finishes out of order can be stored at its
                // index, for example row 2 before rows 0 and 1. The nulls keep the total from
                // being sent early.
                while (arrayHeight.size() <= index) {
                    arrayHeight.add(null);
                }
                arrayHeight.set(index, height);
                // once every image has reported its height, pass on the total
                if (arrayHeight.size() == arrayList.size() && !arrayHeight.contains(null) && listener != null) {
                    // The total can be sent more than once: any later load into a list whose
                    // heights are all known, such as a rebind after scrolling, replaces that entry
                    // and sends a new sum.
                    int h = 0;
                     for (int i = 0; i < arrayHeight.size(); i++) {
                         h += arrayHeight.get(i);
                     }
                    listener.setHeight(h);
                }
            }
        });
        // Market product lists never show the bottom spacer. Other lists show it only below the
        // last image.
        if (isMarketProduct) {
            holder.viewSpacingBottom.setVisibility(View.GONE);
        } else {
            holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView ivLogo;
        View viewSpacingBottom;
        int height = 0;
        private OnSetHeightListener listener;
        private SimpleTarget<Drawable> target;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ivLogo = view.findViewById(R.id.ivLogo);
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);
        }

        public void setListener(OnSetHeightListener listener) {
            this.listener = listener;
        }

        public void setImageView(String url, String title, boolean isMarketProduct, int pos,
                                 OnSetHeightListener listener) {
            // Cancels the load this holder started for its previous row and empties the view, so a
            // late result can't land in a recycled row. Glide ignores the null target on a
            // holder's first bind.
            Glide.with(view.getContext()).clear(target);
            ivLogo.setImageDrawable(null);
            // A blank URL returns before any load, so no height is reported for this position and
            // the adapter's total waits on it.
            if (StringUtils.isSpace(url)) {
                return;
            }
            target = Glide.with(view.getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade()).
                    into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            Log.i(TAG, String.format("title=%s | url=%s | width=%d | height=%d", title,
                                    url, width, height));
                            // downsample images wider than 768 px
                            if (width > 768) {
                                Bitmap bitmap = null;
                                // GIFs are recognised by the drawable's simple class name, and
                                // their first frame is used as the bitmap.
                                if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                                    //noinspection ConstantConditions
                                    bitmap = ((GifDrawable) resource).getFirstFrame();
                                } else {
                                    bitmap = ((BitmapDrawable) resource).getBitmap();
                                }
                                // sampleSize is the integer ratio to 768. Width 1000 gives 1, so
                                // the original drawable is shown unchanged; width 1600 gives 2, so
                                // the bitmap is downsampled by 2.
                                int sampleSize = width / 768;
                                if (sampleSize == 1) {
                                    ivLogo.setImageDrawable(resource);
                                } else {
                                    Bitmap clipped = ImageUtils.compressBySampleSize(bitmap, sampleSize);
                                    ivLogo.setImageBitmap(clipped);
                                }
                            } else {
                                ivLogo.setImageDrawable(resource);
                            }
                            // Display width is the full screen width for market products, half the
                            // screen width minus 32 dp in tablet landscape, and otherwise
                            // Config.getMinWidth() minus 32 dp.
                            ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
                            if (isMarketProduct) {
                                layoutParams.width = Config.nPhoneWidth;
                            } else {
                                if (C.isPadLandscape(view.getContext())) {
                                    layoutParams.width = Config.nPhoneWidth / 2 - SizeUtils.dp2px(32);
                                } else {
                                    layoutParams.width = Config.getMinWidth() - SizeUtils.dp2px(32);
                                }
                            }
                            // Height keeps the source aspect ratio, using the intrinsic size read
                            // before any downsampling. For example, a 1000x500 source shown 600 px
                            // wide gets 600 * 500 / 1000 = 300 px. Multiplying before dividing
                            // keeps integer truncation to the final step.
                            layoutParams.height = layoutParams.width * height / width;
                            ivLogo.setLayoutParams(layoutParams);

                            // Reports the row index captured at bind time, not the holder's
                            // current adapter position.
                            if (listener != null) {
                                listener.setHeight(pos, layoutParams.height);
                            }
                        }
                    });
        }

        /**
         * Per-row callback from a holder to the adapter, carrying the bind position and the
         * computed height in pixels.
         */
        public interface OnSetHeightListener {
            void setHeight(int pos, int height);
        }
    }

    /**
     * Outer callback that receives the sum of all row heights in pixels once every row has
     * reported.
     */
    public interface OnSetHeightListener {
        void setHeight(int height);
    }

}
