/*
 * Shows picture slots for attaching images. Each slot is either empty or a picture with a close
 * icon, and taps are reported to an OnEventListener by position. Binding a filled slot loads a
 * rounded thumbnail. A second Glide request then fetches the full image, scales it to the phone
 * size from Config, writes it as JPEG under an upload folder and stores that path back on the
 * entity through setCompressUrl. Once that path is set, later binds of the same entity skip the
 * save.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.m.v.b$$ExternalSyntheticApiModelOutline0;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.AddPictureEntity;
import com.selderia.module_home.utils.YixiBitmapUtils;
import com.jalromex.module_base.BaseApplication;
import com.jalromex.module_base.base_util.FileUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.Config;

import java.io.File;
import java.util.List;

public class AddPictureAdapter extends RecyclerView.Adapter<AddPictureAdapter.ViewHolder> {
    private static String TAG = "yixiAndroid:AddPictureAdapter:";

    private List<AddPictureEntity> arrayList;

    /**
     * Null until setOnEventListener is called; clicks before that are dropped.
     */
    private OnEventListener mOnEventListener = null;

    //点击监听接口
    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    public AddPictureAdapter(List<AddPictureEntity> arrayList) {
        this.arrayList = arrayList;
    }

    public void resetData(List<AddPictureEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public AddPictureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_addpic, parent, false);
        final AddPictureAdapter.ViewHolder holder = new AddPictureAdapter.ViewHolder(view);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nPos = holder.getAdapterPosition();
                // Stale holders report NO_POSITION (-1), or an index past a list shrunk by
                // resetData; such clicks are ignored.
                if (nPos < 0 || nPos >= arrayList.size())
                    return;

                AddPictureEntity item = arrayList.get(nPos);
                // The whole row is clickable, empty slots included, and the listener gets only the
                // position, so it must look up the entity itself.
                if (mOnEventListener != null)
                    mOnEventListener.addPicture(nPos);
            }
        });

        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size())
                    return;

                AddPictureEntity item = arrayList.get(nPos);
                if (mOnEventListener != null)
                    mOnEventListener.deletePicture(nPos);
            }
        });

        // Giving the image its own listener makes it consume taps, so a tap on the picture does
        // not reach the row handler and does not call addPicture.
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(AddPictureAdapter.ViewHolder holder, int position) {
        AddPictureEntity item = arrayList.get(position);

        // Empty slots hide both the picture and the close icon, leaving only the row itself to
        // tap.
        if (item.isEmpty()) {
            holder.ivClose.setVisibility(View.GONE);
            holder.ivPicture.setVisibility(View.GONE);
        } else {
            holder.ivClose.setVisibility(View.VISIBLE);
            holder.ivPicture.setVisibility(View.VISIBLE);

            holder.showImage(item);
        }

        // Only the first slot gets the leading spacer; setting GONE for the others removes it from
        // recycled holders.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingStart;
        ConstraintLayout clFramePic;
        ImageView ivClose;
        ImageView ivPicture;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);

            clFramePic = this.view.findViewById(R.id.clFramePic);
            ivClose = this.view.findViewById(R.id.ivClose);
            ivPicture = this.view.findViewById(R.id.ivPicture);
        }

        //使用Glide开源库加载图片
        public void showImage(AddPictureEntity entity) {
            String imgUrl = entity.getUrl();

            // A blank url hides the picture even though the bind has just made it visible.
            if (StringUtils.isSpace(imgUrl)) {
                ivPicture.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadRoundImage(ivPicture, imgUrl, SizeUtils.dp2px(4));

                //再次加载原图，压缩后保存一份本地文件
                Glide.with(this.ivPicture.getContext()).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Only a BitmapDrawable is compressed; other drawable types, such as
                        // animated GIFs, are skipped and leave the compressed path blank.
                        if (!(resource instanceof BitmapDrawable))
                            return;
                        Bitmap m_bmp = ((BitmapDrawable) resource).getBitmap();

                        // Each bind issues a new request, so this check stops an entity that
                        // already has a compressed file from being written again. The check runs
                        // after loading, so the full image is still fetched.
                        if (!StringUtils.isSpace(entity.getCompressUrl()))
                            return;

                        //压缩处理，大小改变，清晰度有所降低
                        Bitmap zoomBmp = YixiBitmapUtils.zoomCompress(m_bmp, Config.nPhoneWidth, Config.nPhoneHeight);

                        // Byte counts are divided by 1024 to log KB. For example, a 1080x1920
                        // ARGB_8888 bitmap holds 8,294,400 bytes and is logged as 8100.
                        Log.i(TAG, "大小：" + m_bmp.getByteCount() / 1024 + ", " + zoomBmp.getByteCount() / 1024);
                        Log.i(TAG, "压缩之前图片大小：" + m_bmp.getWidth() + ", " + m_bmp.getHeight());
                        Log.i(TAG, "压缩之后图片大小：" + zoomBmp.getWidth() + ", " + zoomBmp.getHeight());

                        //保存压缩图片信息
                        try {
                            // Hashing the url together with the current time gives a new name on
                            // each save, so saving the same url twice creates two files rather
                            // than overwriting one.
                            String filename = MathUtils.md5(imgUrl + System.currentTimeMillis()); //文件名

                            String m_path = b$$ExternalSyntheticApiModelOutline0.m(BaseApplication.getInstance()) + "/upload/";
                            File mImageFile = new File(m_path);
                            // mkdir creates only the final upload folder, so the directory
                            // returned by the call above must already exist.
                            if (!mImageFile.exists()) {
                                mImageFile.mkdir();
                            }

                            filename = filename + ".jpg";

                            File externalFile = new File(mImageFile, filename);

                            // The path is recorded only after a successful write, so a failed save
                            // leaves compressUrl blank and the next bind tries again.
                            boolean result = FileUtils.saveImage(externalFile, zoomBmp, Bitmap.CompressFormat.JPEG);
                            if (result) {
                                //保存压缩图片地址信息
                                entity.setCompressUrl(m_path + filename);
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

                ivPicture.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both callbacks carry only the adapter position at the time of the click.
     */
    public interface OnEventListener {
        void addPicture(int pos);  //添加图片信息

        void deletePicture(int pos); //删除图片信息
    }
}
