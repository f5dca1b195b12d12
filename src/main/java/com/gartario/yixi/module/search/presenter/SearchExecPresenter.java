/*
 * Drives a search screen that switches one CustomRecyclerView between a tag panel, shown together
 * with a history panel, and a paged result list. init reads the views from mView and wires the
 * input field, the search icon and the delete icon, then shows the tag panel through initSearch
 * and getTagList. Typing a keyword, tapping a tag or tapping a history chip rebuilds the list
 * through initView and starts searchKeyWord or searchTag. mTag decides which of the two queries
 * onLoadData and onRefresh repeat: non-null means a tag search. init must run before any other
 * method, because every other method uses the views it stores.
 */
package com.gartario.yixi.module.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.search.SearchListBean;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.model.entity.search.TagListBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.search.adapter.ClassifyModuleAdapter;
import com.gartario.yixi.module.search.adapter.SearchAdapter;
import com.gartario.yixi.module.search.adapter.TagAdapter;
import com.gartario.yixi.module.search.contract.SearchExecContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SearchExecPresenter extends RxPresenter<SearchExecContract.MVPView> implements SearchExecContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {
    private DataManager mDataManager;
    private Context mContext;
    private CustomRecyclerView recyclerView;
    private View history;
    private EditText inputView;
    private ImageView ivDelete;
    private SearchAdapter searchAdapter;
    private ClassifyModuleAdapter moduleAdapter;
    private TagBean mTag;
    private String mKeyWord;
    /**
     * Set by the delete icon and backSearch before the text is cleared, so that the text watcher's
     * next empty-text callback resets this flag and keeps mKeyWord instead of blanking it.
     */
    private boolean deleteKeyWord;
    private FlexboxLayout flHistory;
    /**
     * Last history array read by getHistory; hasSearch checks only against this copy, not the
     * stored history.
     */
    private String[] historyS;
    /**
     * Tag list from the last successful getTagList call, and null until then; tag taps index into
     * it by adapter position.
     */
    private List<TagBean> mList;
    private List<TagBean> classifys;
    /**
     * Set when a search starts, so that the next non-empty text change or focus loss, which would
     * otherwise hide the delete icon, is absorbed once by resetting the flag.
     */
    private boolean isClickIn = false;


    @Inject
    public SearchExecPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init(TagBean tag) {
        mContext = mView.getAct().getBaseContext();
        recyclerView = mView.getCustomRecyclerView();
        history = mView.getHistoryView();
        inputView = mView.getInputView();
        ivDelete = mView.getDeleteView();
        flHistory = mView.getFlexView();
        // The tag panel shows first, so pull-to-refresh stays off until a search enables it.
        recyclerView.setRefreshEnable(false);
        recyclerView.hideSlogen();
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME done action searches; every action still hides the keyboard and
                // clears focus, and returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!Tools.isNullOrEmpty(mKeyWord)) {
                        isClickIn = true;
                        // Restarts paging so the new query loads page 1.
                        if (page > 1) page = 1;
                        initView();
                        showResult();
                        searchKeyWord();
                        // A keyword that is already in the loaded history is not saved again.
                        if (!hasSearch()) mDataManager.saveHistory(mKeyWord);
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                }
                hideInput();
                hideFocus();
                return false;
            }
        });

        // Runs the same sequence as the done action, without first checking mKeyWord for
        // emptiness.
        mView.getIvInputState().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickIn = true;
                if (page > 1) page = 1;
                initView();
                showResult();
                searchKeyWord();
                if (!hasSearch()) mDataManager.saveHistory(mKeyWord);
                ivDelete.setVisibility(View.VISIBLE);
                hideInput();
                hideFocus();
            }
        });

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty change copies the text into mKeyWord; for example, typing "ab"
                // leaves mKeyWord as "ab", and a tag tap that writes "#Music" sets it to "#Music".
                if (inputView.getText().toString().length() > 0) {
                    if (!isClickIn) {
                        ivDelete.setVisibility(View.GONE);
                    } else {
                        isClickIn = false;
                    }
                    mView.getIvInputState().setImageResource(R.drawable.icon_new_agree_search);
                    mKeyWord = inputView.getText().toString();
                } else {
                    // When the text becomes empty, mKeyWord is cleared unless the delete flag is
                    // set, in which case only the flag is reset.
                    if (!deleteKeyWord) {
                        ivDelete.setVisibility(View.GONE);
                        mKeyWord = "";
                    } else if (deleteKeyWord) {
                        ivDelete.setVisibility(View.GONE);
                        deleteKeyWord = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mView.getIvInputState().setImageResource(R.drawable.icon_new_agree_search);
                } else {
                    mView.getIvInputState().setImageResource(R.drawable.icon_new_search);
                    if (!isClickIn) {
                        ivDelete.setVisibility(View.GONE);
                    } else {
                        isClickIn = false;
                    }
                }
            }
        });


        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before setText so that the watcher sees it during the
                // resulting callback.
                deleteKeyWord = true;
                // When the field is already empty, setText is skipped, so the flag stays set until
                // the next time the text becomes empty.
                if (!Tools.isNullOrEmpty(inputView.getText().toString()))
                    inputView.setText("");
                recyclerView.setRefreshEnable(false);
                showResult();
                initSearch();
                getTagList();
                mView.getAct().hideSoftKeyBoard();
                hideInput();
            }
        });

        // Initial state: a loading view, then the tag panel filled by getTagList.
        recyclerView.showLoadingView(mView.getAct());
        recyclerView.setRefreshEnable(false);
        showResult();
        initSearch();
        getTagList();
    }

    @Override
    public void onLoadData() {
        // A tag search takes precedence; with no tag and an empty keyword, nothing is loaded.
        if (mTag != null) {
            searchTag();
        } else if (!Tools.isNullOrEmpty(mKeyWord)) {
            searchKeyWord();
        }
    }

    @Override
    public void getHistory() {
        historyS = mDataManager.getSearchHistory();
        if (historyS != null && historyS.length > 0)
            initHistoryView();
    }

    /**
     * Replaces the layout manager, view pool and adapters with a result title and a new
     * SearchAdapter, so each search starts with empty results. It also registers this presenter
     * for pull-to-refresh and load-more.
     */
    private void initView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        mView.getCustomRecyclerView().getRecyclerView().setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mView.getCustomRecyclerView().getRecyclerView().setRecycledViewPool(viewPool);
        // Keeps at most 10 recycled views of view type 0 in the new pool.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(new TagAdapter(mContext, R.layout.item_search_title, null, mView.getAct().getString(R.string.search_result), false));
        searchAdapter = new SearchAdapter(mView.getAct(), null, new ActionValueListener() {
            @Override
            public void action(int value) {
                toDetail(value);
            }
        });
        adapters.add(searchAdapter);

        delegateAdapter.setAdapters(adapters);
        mView.getCustomRecyclerView().getRecyclerView().setAdapter(delegateAdapter);
        mView.getCustomRecyclerView().setRefreshListener(this);
        setLoadMoreListener(mView.getCustomRecyclerView().getRecyclerView());
    }

    @Override
    public void onLoading() {

    }

    /**
     * Swaps the list back to the tag panel, using an empty ClassifyModuleAdapter that getTagList
     * fills later, then shows the history panel and rebuilds its chips.
     */
    private void initSearch() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        mView.getCustomRecyclerView().getRecyclerView().setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mView.getCustomRecyclerView().getRecyclerView().setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        moduleAdapter = new ClassifyModuleAdapter(mView.getAct(), new ArrayList<TagBean>(), new ActionValueListener() {
            @Override
            public void action(int value) {
                // value is the tapped position in mList, so it only works after getTagList has
                // stored the list.
                page = 1;
                mView.getIvInputState().setImageResource(R.drawable.icon_new_agree_search);
                mTag = mList.get(value);
                StringBuffer str = new StringBuffer();
                str.append("#").append(mTag.getTitle());
                // This setText fires the text watcher, which sets mKeyWord to the same "#title"
                // string, so hasSearch below compares against it.
                inputView.setText(str.toString());
                initView();
                showResult();
                searchTag();
                if (!hasSearch()) mDataManager.saveHistory(str.toString());
                ivDelete.setVisibility(View.VISIBLE);
                hideFocus();
                hideInput();
            }
        });
        adapters.add(moduleAdapter);

        delegateAdapter.setAdapters(adapters);
        recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        recyclerView.setRefreshEnable(false);
        recyclerView.hideRefresh();
        history.setVisibility(View.VISIBLE);
        getHistory();
    }

    @Override
    public void searchKeyWord() {
        // Clearing mTag makes onLoadData and onRefresh repeat the keyword query.
        mTag = null;
        recyclerView.setRefreshEnable(true);
        addSubscribe(mDataManager.search(page, page_size, "", mKeyWord)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<SearchListBean>(mView) {
                    @Override
                    public void onNext(SearchListBean curriculum) {
                        recyclerView.refreshComplete();
                        recyclerView.showContentView();
                        // The second argument is page_size on page 1 and the current item count on
                        // later pages; mIsFirstPage then chooses between replacing and appending
                        // the items.
                        checkPage(curriculum.getTotal(), page == 1 ? page_size : searchAdapter.getItemCount());
                        if (mIsFirstPage) {
                            searchAdapter.setNewData(curriculum.getItems());
                        } else {
                            searchAdapter.addData(curriculum.getItems());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error view before the shared subscriber handles the error.
                        mView.getCustomRecyclerView().showErrorView();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void searchTag() {
        // Expects mTag to be set by a tag tap or a history chip; unlike searchKeyWord, it leaves
        // mKeyWord untouched.
        recyclerView.setRefreshEnable(true);
        addSubscribe(mDataManager.search(page, page_size, mTag.getTitle(), "")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<SearchListBean>(mView) {
                    @Override
                    public void onNext(SearchListBean curriculum) {
                        recyclerView.refreshComplete();
                        recyclerView.showContentView();
                        checkPage(curriculum.getTotal(), page == 1 ? page_size : searchAdapter.getItemCount());
                        if (mIsFirstPage) {
                            searchAdapter.setNewData(curriculum.getItems());
                        } else {
                            searchAdapter.addData(curriculum.getItems());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        recyclerView.showErrorView();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getTagList() {
        addSubscribe(mDataManager.tagList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<TagListBean>(mView) {
                    @Override
                    public void onNext(TagListBean data) {
                        recyclerView.refreshComplete();
                        recyclerView.showContentView();
                        // Stored so that tag taps and history-chip matching can resolve titles to
                        // TagBean objects.
                        mList = data.getItems();
                        moduleAdapter.setNewData(mList);
                    }
                }));
    }

    /**
     * Shows the history panel, hides the list and reloads the history chips.
     */
    private void showHistory() {
        history.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        getHistory();
    }

    private void showResult() {
        history.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the chips in array order and clears the old ones first, so repeated calls do not
     * duplicate them.
     */
    private void initHistoryView() {
        if (flHistory.getChildCount() > 0) flHistory.removeAllViews();
        for (String s : historyS) {
            TextView textView = createHisChildView(s);
            flHistory.addView(textView);
        }
    }

    private TextView createHisChildView(String name) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTextSize(10);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(mView.getAct().getResources().getColor(R.color.cr_FF333333));
        textView.setBackgroundResource(R.drawable.shape_r3_border_66c2c9d7);
        // The view tag holds the text, so the click handler reads the chip's own label back.
        textView.setTag(name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) v.getTag();
                page = 1;
                mKeyWord = text;
                inputView.setText(mKeyWord);
                initView();
                showResult();
                // A "#" prefix marks a tag search; fall back to keyword search if the tag is unknown
                if (mKeyWord.indexOf("#") == 0) {
                    boolean hasTag = false;
                    // Until getTagList succeeds mList is null, and the keyword search is used.
                    if (mList != null) for (TagBean tagBean : mList) {
                        // replace removes every "#" and not only the prefix, so "#a#b" is matched
                        // against a tag titled "ab".
                        if (tagBean.getTitle().equals(mKeyWord.replace("#", ""))) {
                            mTag = tagBean;
                            hasTag = true;
                            break;
                        }
                    }
                    if (hasTag) {
                        searchTag();
                    } else {
                        searchKeyWord();
                    }
                } else {
                    searchKeyWord();
                }
                hideInput();
                hideFocus();
                ivDelete.setVisibility(View.VISIBLE);
            }
        });

        // Each chip has 16dp horizontal and 8dp vertical padding, and margins of 20dp at the start
        // and 15dp on top.
        int dv_16 = SystemUtil.dp2px(16);
        ViewCompat.setPaddingRelative(textView, dv_16, SystemUtil.dp2px(8), dv_16, SystemUtil.dp2px(8));
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int dv_20 = SystemUtil.dp2px(20);
        lp.setMargins(dv_20, SystemUtil.dp2px(15), 0, 0);
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * Exact, case-sensitive match of mKeyWord against the loaded history; with no history loaded,
     * the result is false.
     */
    private boolean hasSearch() {
        if (historyS == null) return false;
        for (String s : historyS) {
            if (s.equals(mKeyWord)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads page 1 of whichever query mTag selects.
        page = 1;
        onLoadData();
    }

    private void toDetail(int position) {
        // Opens the detail screen with the tapped item's id and a fixed type value of 1000.
        mView.getAct().startActivity(new Intent(mView.getAct(), ContentDetailAct.class).putExtra("extra_id", searchAdapter.getItem(position).getId()).putExtra("extra_type", 1000));
    }

    @Override
    public void backSearch() {
        deleteKeyWord = true;
        inputView.setText("");
        mView.getIvInputState().setImageResource(R.drawable.icon_new_search);
        recyclerView.setRefreshEnable(false);
        showResult();
        initSearch();
        getTagList();
        hideInput();
        hideFocus();
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mView.getAct().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet; in that case, there is
        // no keyboard to hide.
        View v = mView.getAct().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void hideFocus() {
        mView.getInputView().clearFocus();
    }

    @Override
    public void finishPage() {
        // A hidden history panel means results are showing, so back returns to the tag panel;
        // otherwise, it closes the activity.
        if (history.getVisibility() == View.GONE) {
            backSearch();
        } else {
            mView.getAct().finish();
        }
    }
}
