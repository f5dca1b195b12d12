/*
 * Shows a picker of six options, numbered 0 to 5, and marks the current one with a visible check
 * image and accent-colored text. onCreate makes a tap on ll_bottom close the dialog and calls
 * initData, which paints the starting selection through initSelected and sends each row's tap to
 * clickItem with that row's index. clickItem stores the new index, reports it to the listener,
 * repaints the rows, and then closes the dialog after a short delay. The type field is the only
 * state that links these steps.
 */
package com.gartario.module_vplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.base_util.ThreadUtils;

public class ChoiceRatioDialog extends Dialog {

  /**
   * Index of the selected row, from the constructor and then from each tap; any value outside 0 to
   * 5 leaves every row unmarked.
   */
  private int type;
  /**
   * Receives the chosen index; when null, row taps are ignored entirely.
   */
  private OnChoiceListener mListener;

  public interface OnChoiceListener {
    void choiceItem(int type);
  }

  public ChoiceRatioDialog(Context context, int themeResId, int type, OnChoiceListener listener) {
    super(context, themeResId);
    this.context = context;
    this.type = type;
    this.mListener = listener;
  }

  private Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Closes the dialog without calling the listener, so the previous selection stands.
    ConstraintLayout ll_bottom = findViewById(R.id.ll_bottom);
    ll_bottom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    initData();
  }

  /**
   * Compares type with each index, so exactly one row is marked when type is in range. For
   * example, with type 3 only ivSelected3 is visible and only tvSelected3 gets colorAccent, while
   * the other five texts get text_color33. It sets every row, so it can run again after type
   * changes and clear the old mark.
   */
  private void initSelected() {
    ImageView ivSelected0 = findViewById(R.id.ivSelected0);
    ImageView ivSelected1 = findViewById(R.id.ivSelected1);
    ImageView ivSelected2 = findViewById(R.id.ivSelected2);
    ImageView ivSelected3 = findViewById(R.id.ivSelected3);
    ImageView ivSelected4 = findViewById(R.id.ivSelected4);
    ImageView ivSelected5 = findViewById(R.id.ivSelected5);
    ivSelected0.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    ivSelected1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    ivSelected2.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    ivSelected3.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    ivSelected4.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    ivSelected5.setVisibility(type == 5 ? View.VISIBLE : View.GONE);

    TextView tvSelected0 = findViewById(R.id.tvSelected0);
    TextView tvSelected1 = findViewById(R.id.tvSelected1);
    TextView tvSelected2 = findViewById(R.id.tvSelected2);
    TextView tvSelected3 = findViewById(R.id.tvSelected3);
    TextView tvSelected4 = findViewById(R.id.tvSelected4);
    TextView tvSelected5 = findViewById(R.id.tvSelected5);
    tvSelected0.setTextColor(type == 0 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent)
        : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
    tvSelected1.setTextColor(type == 1 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent)
        : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
    tvSelected2.setTextColor(type == 2 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent)
        : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
    tvSelected3.setTextColor(type == 3 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent)
        : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
    tvSelected4.setTextColor(type == 4 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent)
        : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
    tvSelected5.setTextColor(type == 5 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent)
        : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
  }

  private void initData() {

    // Paints the type passed to the constructor before any tap can change it.
    initSelected();

    LinearLayout llSelected0 = findViewById(R.id.llSelected0);
    LinearLayout llSelected1 = findViewById(R.id.llSelected1);
    LinearLayout llSelected2 = findViewById(R.id.llSelected2);
    LinearLayout llSelected3 = findViewById(R.id.llSelected3);
    LinearLayout llSelected4 = findViewById(R.id.llSelected4);
    LinearLayout llSelected5 = findViewById(R.id.llSelected5);
    llSelected0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickItem(0);
      }
    });
    llSelected1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickItem(1);
      }
    });
    llSelected2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickItem(2);
      }
    });
    llSelected3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickItem(3);
      }
    });
    llSelected4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickItem(4);
      }
    });
    llSelected5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickItem(5);
      }
    });
  }

  /**
   * The row's index arrives as the parameter and replaces the field before initSelected runs, so
   * the repaint shows the new choice rather than the old one. The listener is called first, then
   * the rows are repainted, then the dialog is dismissed on the UI thread 250 ms later.
   */
  private void clickItem(int type) {
    // With no listener the tap changes nothing: type, the highlight and the open dialog all stay
    // as they were.
    if (mListener != null) {
      this.type = type;
      mListener.choiceItem(type);
      initSelected();
      // Close shortly after so the new selection is visible first
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
        @Override
        public void run() {
          dismiss();
        }
      }, 250L);
    }
  }
}
