/*
 * Process-wide singleton that holds data passed between screens (the share card content, a list of
 * rule strings and a refresh flag) and offers image helpers. One screen sets a value before
 * starting another, which reads it back; nothing here clears these values, so they last until
 * overwritten. The image helpers scale a Bitmap and turn a Drawable or a GIF's first frame into a
 * Bitmap. They also write a JPEG or a copied GIF into the Pictures/yixi album, through MediaStore
 * from API level Q and through a direct file plus a media scan below it.
 */
package com.selderia.module_home.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享图相关：在页面之间传递分享卡片的内容（ShareInfoEntity）、社区公约，以及图片的缩放、转换和保存到相册。
 */
public class YixiShareUtils {

    /**
     * Album folder name under Pictures, used by both storage paths.
     */
    private static final String ALBUM_DIR = "yixi";
    private static YixiShareUtils sInstance;

    /**
     * Holds the entity and any Bitmaps set on it until the next setShareInfoEntity call replaces
     * it.
     */
    private ShareInfoEntity mShareInfoEntity;
    /**
     * Never null: it starts empty, and the setter replaces null with a new empty list. A non-null
     * list passed in is stored as is, not copied.
     */
    private List<String> mArrayListMessageRule = new ArrayList<>();
    /**
     * Stays true until it is set false; reading it does not reset it.
     */
    private boolean mNeedRefreshMyCourse = false;

    private YixiShareUtils() {
    }

    /**
     * synchronized so two threads calling it for the first time together still share one instance.
     */
    public static synchronized YixiShareUtils getInstance() {
        if (sInstance == null) {
            sInstance = new YixiShareUtils();
        }
        return sInstance;
    }

    //region 页面间传递的数据

    /**
     * 生成分享图页面（SharePictureAc）要展示的内容，打开页面前设置
     */
    public void setShareInfoEntity(ShareInfoEntity shareInfoEntity) {
        mShareInfoEntity = shareInfoEntity;
    }

    public ShareInfoEntity getShareInfoEntity() {
        return mShareInfoEntity;
    }

    /**
     * 社区公约（YixiMessageRuleAc 展示），打开页面前设置
     */
    public void setArrayListMessageRule(List<String> list) {
        mArrayListMessageRule = list == null ? new ArrayList<String>() : list;
    }

    public List<String> getArrayListMessageRule() {
        return mArrayListMessageRule;
    }

    /**
     * 我的课程有变化，回到“我的”页时需要刷新
     */
    public void setNeedRefreshMyCourse(boolean needRefreshMyCourse) {
        mNeedRefreshMyCourse = needRefreshMyCourse;
    }

    public boolean isNeedRefreshMyCourse() {
        return mNeedRefreshMyCourse;
    }

    //endregion

    /**
     * 内容类型（video_type）转成分享图类型：
     * 演讲(0、10)→0，万象(7、17)→1，枝桠(2、12)→2，记录(4)→3，专辑(5)→4，现场/活动(3、11)→6，其它按演讲处理
     */
    public int convertShareType(int videoType) {
        // Unlisted values fall to the default: 17 gives 1, 12 gives 2 and 11 gives 6, while 0, 10
        // or any other value such as 99 gives 0.
        switch (videoType) {
            case 7:
            case 17:
                return 1;
            case 2:
            case 12:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 3:
            case 11:
                return 6;
            default:
                return 0;
        }
    }

    //region 图片

    /**
     * 按比例缩放图片
     */
    public Bitmap bitmapScale(Bitmap bitmap, float scale) {
        // A null bitmap or a non-positive scale returns the input itself rather than a new Bitmap.
        if (bitmap == null || scale <= 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The matrix scales both sides with filtering; for example, 200×100 at scale 0.5 becomes
        // 100×50.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把Drawable画成Bitmap，没有图时返回null
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own Bitmap is returned directly rather than redrawn, so it is the
        // same object the drawable shows.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Size falls back from intrinsic size to the current bounds, since drawables such as plain
        // colours report an intrinsic size of -1.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = drawable.getBounds().width();
            height = drawable.getBounds().height();
        }
        // Without a usable size nothing can be drawn, so null is returned.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This overwrites the drawable's own bounds, which stay at width×height after the call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 取图片的第一帧（GIF 取首帧）
     */
    public static Bitmap getFirstBitmap(Drawable drawable) {
        // For a Glide GifDrawable the first frame comes from Glide; every other drawable, and
        // null, goes through drawableToBitmap.
        if (drawable instanceof GifDrawable) {
            return ((GifDrawable) drawable).getFirstFrame();
        }
        return getInstance().drawableToBitmap(drawable);
    }

    /**
     * 保存图片到相册（Pictures/yixi），成功返回true
     */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        // The name comes from the current time in milliseconds, so each save gets a distinct name
        // unless two happen in the same millisecond.
        String fileName = "yixi_" + System.currentTimeMillis() + ".jpg";
        try {
            OutputStream os = openAlbumOutput(context, fileName, "image/jpeg");
            if (os == null) {
                return false;
            }
            try {
                // Quality 100 is the highest JPEG setting. The result of compress becomes the
                // method's result, and the stream is closed in finally either way.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } finally {
                // Below API level Q, closing also starts the media scan, so the image reaches the
                // gallery only once the stream is closed.
                os.close();
            }
        } catch (IOException | RuntimeException e) {
            // I/O and runtime failures become false instead of reaching the caller.
            return false;
        }
    }

    /**
     * 把本地的GIF文件保存到相册（Pictures/yixi），成功返回true
     */
    public boolean saveGIFImageToGallery(Context context, String path) {
        // Confirms the source is an existing regular file before any album entry is created.
        if (context == null || path == null || !new File(path).isFile()) {
            return false;
        }
        String fileName = "yixi_" + System.currentTimeMillis() + ".gif";
        try {
            OutputStream os = openAlbumOutput(context, fileName, "image/gif");
            if (os == null) {
                return false;
            }
            InputStream is = new FileInputStream(path);
            try {
                // Copies in 8 KB chunks, so the GIF is stored byte for byte and not re-encoded.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                return true;
            } finally {
                is.close();
                // Closing os last completes the album entry and, below API level Q, triggers the
                // media scan.
                os.close();
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * 在相册目录新建一个图片，返回它的输出流；无法新建时返回null
     */
    private static OutputStream openAlbumOutput(Context context, String fileName, String mimeType) throws IOException {
        // From API level Q the entry is created through MediaStore, and RELATIVE_PATH places it
        // under Pictures/yixi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM_DIR);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A failed insert gives a null Uri, so null is returned and the callers report false.
            return uri == null ? null : resolver.openOutputStream(uri);
        }
        // Below Q the file is written directly under the public Pictures directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR);
        // mkdirs is tried only when the folder is missing. If it cannot be made, null is returned.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        // An anonymous subclass, so the media scan runs only after the bytes are written and the
        // file is closed.
        return new FileOutputStream(file) {
            @Override
            public void close() throws IOException {
                super.close();
                // The MIME type is passed to the scanner with the path. The null callback means no
                // scan result is reported back.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
            }
        };
    }

    //endregion

    /**
     * 分享卡片的内容。
     * type：0 演讲、1 万象、2 留言（枝桠）、3 记录、4 专辑、6 现场
     */
    public static class ShareInfoEntity {
        /**
         * Uses the values convertShareType returns; the message constructor always sets 2.
         */
        private int type;
        private String cover;
        private String picture_title;
        private String avatar;
        private String author_info;
        private String subContent;
        private String content;
        private String qrCode;
        private String message_time;
        private String message_title;
        private String message_subtitle;
        private String paper_message;
        private String speaker_rank;
        /**
         * Starts as "", and setWxname turns null into "", so getWxname never returns null.
         */
        private String wxname = "";
        private String linkTitle;
        private int account_type;
        /**
         * Default background is an opaque dark grey in Android ARGB form, with FF as full alpha.
         */
        private int bgColor = 0xFF444444;
        private boolean member;
        private boolean dynamicMessage;
        /**
         * Set only through setters. Because the entity is kept by the singleton, these Bitmaps
         * stay referenced until the entity is replaced.
         */
        private Bitmap bitmap;
        private Bitmap bitmapVideoCover;

        /**
         * 内容卡片
         *
         * @param type          分享图类型
         * @param cover         封面
         * @param picture_title 标题
         * @param avatar        头像
         * @param author_info   作者信息
         * @param subContent    副文
         * @param content       正文
         * @param qrCode        二维码内容（链接）
         */
        public ShareInfoEntity(int type, String cover, String picture_title, String avatar, String author_info,
                               String subContent, String content, String qrCode) {
            // Fields not taken here stay null, 0 or false, except wxname and bgColor, which keep
            // their declared defaults.
            this.type = type;
            this.cover = cover;
            this.picture_title = picture_title;
            this.avatar = avatar;
            this.author_info = author_info;
            this.subContent = subContent;
            this.content = content;
            this.qrCode = qrCode;
        }

        /**
         * 留言卡片
         *
         * @param avatar           留言人头像
         * @param author_info      留言人昵称
         * @param content          留言内容
         * @param qrCode           二维码内容（链接）
         * @param message_time     留言时间
         * @param message_title    原内容标题
         * @param message_subtitle 原内容副标题
         */
        public ShareInfoEntity(String avatar, String author_info, String content, String qrCode, String message_time,
                               String message_title, String message_subtitle) {
            // Type is fixed to 2, and cover, picture_title and subContent stay null for message
            // cards.
            this.type = 2;
            this.avatar = avatar;
            this.author_info = author_info;
            this.content = content;
            this.qrCode = qrCode;
            this.message_time = message_time;
            this.message_title = message_title;
            this.message_subtitle = message_subtitle;
        }

        public int getType() {
            return type;
        }

        public String getCover() {
            return cover;
        }

        public String getPicture_title() {
            return picture_title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAuthor_info() {
            return author_info;
        }

        public String getSubContent() {
            return subContent;
        }

        public String getContent() {
            return content;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getMessage_time() {
            return message_time;
        }

        public String getMessage_title() {
            return message_title;
        }

        public String getMessage_subtitle() {
            return message_subtitle;
        }

        public String getPaper_message() {
            return paper_message;
        }

        public void setPaper_message(String paper_message) {
            this.paper_message = paper_message;
        }

        public String getSpeaker_rank() {
            return speaker_rank;
        }

        public void setSpeaker_rank(String speaker_rank) {
            this.speaker_rank = speaker_rank;
        }

        /**
         * 不为空时分享卡片显示微信名而不是头像昵称
         */
        public String getWxname() {
            return wxname;
        }

        public void setWxname(String wxname) {
            this.wxname = wxname == null ? "" : wxname;
        }

        public String getLinkTitle() {
            return linkTitle;
        }

        public void setLinkTitle(String linkTitle) {
            this.linkTitle = linkTitle;
        }

        public int getAccount_type() {
            return account_type;
        }

        public void setAccount_type(int account_type) {
            this.account_type = account_type;
        }

        public int getBgColor() {
            return bgColor;
        }

        public void setBgColor(int bgColor) {
            this.bgColor = bgColor;
        }

        public boolean isMember() {
            return member;
        }

        public void setMember(boolean member) {
            this.member = member;
        }

        public boolean isDynamicMessage() {
            return dynamicMessage;
        }

        public void setDynamicMessage(boolean dynamicMessage) {
            this.dynamicMessage = dynamicMessage;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmapVideoCover() {
            return bitmapVideoCover;
        }

        public void setBitmapVideoCover(Bitmap bitmapVideoCover) {
            this.bitmapVideoCover = bitmapVideoCover;
        }
    }
}
