/*
 * Wraps one RecyclerView item view and offers chainable setters keyed by view id, each returning
 * the holder so binds read as one chain. Every setter resolves its view through getView, which
 * searches the item tree with findViewById once per id and then serves the view from a SparseArray
 * cache, so rebinding a recycled holder skips the tree search. Some setters skip the call when the
 * id is not found; the rest call straight through, so their id must exist in the inflated layout.
 */
package com.gartario.yixi.module.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MViewHolder extends RecyclerView.ViewHolder {
    /**
     * Application context, used only for resource lookups such as strings and colors, not the
     * context the caller passed in.
     */
    private Context mContext;
    private View mConvertView;
    /**
     * Cache from view id to the child view found under mConvertView, filled lazily by getView and
     * kept for the holder's lifetime.
     */
    private SparseArray<View> mViews;

    public MViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context.getApplicationContext();
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }


    /**
     * Wraps a view that is already inflated; the view cache starts empty.
     */
    public static MViewHolder createMViewHolder(Context context, View itemView) {
        return new MViewHolder(context, itemView);
    }

    public static MViewHolder createMViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing parent gives the inflated root the parent's layout params, while attachToRoot
        // false leaves attaching to RecyclerView, which adds item views itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        MViewHolder holder = new MViewHolder(context, itemView);
        return holder;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        // SparseArray.get returns null both for a missing key and for a stored null, so an id
        // absent from the layout is searched again on every call rather than cached.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type is whatever the caller assigns to, so a wrong type fails with
        // ClassCastException at the call site, not here.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public MViewHolder setText(int viewId, int strRes) {
        // The int is read as a string resource id, resolved through the application context, then
        // handed to the String overload.
        String str = mContext.getString(strRes);
        return this.setText(viewId, str);
    }

    /**
     * A String argument picks this overload; Spanned values such as Html.fromHtml results go to
     * the CharSequence overload below, which keeps their spans.
     */
    public MViewHolder setText(int viewId, String strRes) {
        TextView tv = getView(viewId);
        if (tv != null)
            tv.setText(strRes);
        return this;
    }

    public MViewHolder setText(int viewId, CharSequence strRes) {
        TextView tv = getView(viewId);
        if (tv != null)
            tv.setText(strRes);
        return this;
    }

    public MViewHolder setImageResource(int viewId, int ImgRes) {
        ImageView img = getView(viewId);
        if (img != null)
            img.setImageResource(ImgRes);
        return this;
    }

    public MViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView img = getView(viewId);
        // No null check here, unlike setText: the id must be present in the layout.
        img.setImageBitmap(bitmap);
        return this;
    }

    public MViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView img = getView(viewId);
        img.setImageDrawable(drawable);
        return this;
    }

    public MViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public MViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public MViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        if (view != null)
            view.setTextColor(textColor);
        return this;
    }

    /**
     * textColor here is a color resource id resolved through getColor, unlike setTextColor above,
     * which takes a ready ARGB value.
     */
    public MViewHolder setTextColorRes(int viewId, int textColor) {
        TextView view = getView(viewId);
        if (view != null)
            view.setTextColor(mContext.getResources().getColor(textColor));
        return this;
    }


    public MViewHolder setAlpha(int viewId, float value) {
        View view = getView(viewId);
        view.setAlpha(value);
        return this;
    }

    public MViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            // false maps to GONE, so the view also gives up its layout space; setInvisible below
            // hides it but keeps the space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public MViewHolder setInvisible(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public MViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        // Links only the text present at call time, so call this after setText; the view must
        // exist.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Varargs: an empty list does nothing. Every listed view gets BOLD regardless of the
     * typeface's own style, and the subpixel flag is ORed in so the existing paint flags stay set.
     */
    public MViewHolder setTypeface(Typeface typeface, int... viewId) {
        for (int vId : viewId) {
            TextView view = getView(vId);
            view.setTypeface(typeface, Typeface.BOLD);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public MViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public MViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set before progress so the value is clamped against the new max: with old max
        // 100, setProgress(id, 150, 200) keeps 150, whereas the reverse order would clamp it to
        // 100 first.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public MViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    public MViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public MViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    public MViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Max is set before the rating for the same reason as in the three-argument setProgress.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public MViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        if (view != null) {
            view.setTag(tag);
        }
        return this;
    }

    public <T> T getTag(int viewId) {
        View view = getView(viewId);
        // Unchecked cast of the plain tag; the caller's expected type decides what T is.
        return (T) view.getTag();
    }

    public <T> T getTag(int viewId, int key) {
        View view = getView(viewId);
        return (T) view.getTag(key);
    }

    /**
     * View.setTag(int, Object) requires key to be an application resource id and throws
     * IllegalArgumentException otherwise.
     */
    public MViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        if (view != null) {
            view.setTag(key, tag);
        }
        return this;
    }

    public MViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, for example a CheckBox; otherwise the cast in
        // getView's caller fails.
        Checkable view = getView(viewId);
        if (view != null) {
            view.setChecked(checked);
        }
        return this;
    }

    public MViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }


    /**
     * Watchers accumulate: each call adds another one, so rebinding a recycled holder with a fresh
     * watcher stacks them unless the old one is removed with the same instance.
     */
    public MViewHolder addTextChangedListener(int viewId, TextWatcher watcher) {
        EditText view = getView(viewId);
        if (view != null) {
            view.addTextChangedListener(watcher);
        }
        return this;
    }

    public MViewHolder removeTextChangedListener(int viewId, TextWatcher watcher) {
        EditText view = getView(viewId);
        if (view != null) {
            view.removeTextChangedListener(watcher);
        }
        return this;
    }

    public MViewHolder setOnFocusChangeListener(int viewId, View.OnFocusChangeListener l) {
        EditText view = getView(viewId);
        if (view != null) {
            view.setOnFocusChangeListener(l);
        }
        return this;
    }


    public MViewHolder setOnTouchListener(int viewId, View.OnTouchListener l) {
        View view = getView(viewId);
        // No null check: the id must exist in the layout.
        view.setOnTouchListener(l);
        return this;
    }

    public MViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener l) {
        View view = getView(viewId);
        view.setOnLongClickListener(l);
        return this;

    }


}
