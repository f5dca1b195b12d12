/*
 * Runs a search screen with one text field and two panels that are never visible together: a
 * suggestion list built from a cached keyword table, and a three-tab result pager. Typing text
 * that is not blank rebuilds the suggestions and shows that panel. Submitting from the keyboard,
 * or tapping a suggestion, goes through startSearch, which sends a server query and switches to
 * the results panel. The response is split by video_type into three lists, one for each fragment,
 * and the tab labels show the counts. Picking any result item ends the activity and returns that
 * item to the caller.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.adapter.FragmentStateAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ChoiceSmartTagAdapter;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.selderia.module_home.fragment.SearchSquareResultAlbumFg;
import com.selderia.module_home.fragment.SearchSquareResultSceneFg;
import com.selderia.module_home.fragment.SearchSquareResultVideoFg;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiKeywordEntity;
import com.jalromex.module_base.base_api.res_data.ApiSearchSquareBeforeEntity;
import com.jalromex.module_base.base_api.res_data.ApiSearchSquareEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.InputTools;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchSquareAc extends BaseLandAc {
	private static String TAG = "yixiAndroid:SearchSquareAc";
	private Context mContext;

	LinearLayout llSmartTag;
	LinearLayout llResult;
	ClearEditText etSearch;
	TextView tvCancel;
	TabSegment tabSegment;
	ViewPager contentViewPager;
	ChoiceSmartTagAdapter adapterSmartTag;
	SearchSquareResultVideoFg fgSearchVideo;
	SearchSquareResultSceneFg fgSearchScene;
	SearchSquareResultAlbumFg fgSearchAlbum;

	//1：显示意向词，2：显示结果
	private int nType = 2;
	/**
	 * Suggestion list. Entry 0 is always the text as typed. Matches follow with no duplicates, and
	 * there are at most 16 entries in all.
	 */
	List<String> arrayList = new ArrayList();

	@Override
	public void initXMLVriables() {
        super.initXMLVriables();

		etSearch = findViewById(R.id.etSearch);
		tvCancel = findViewById(R.id.tvCancel);
		tabSegment = findViewById(R.id.tabSegment);
		contentViewPager = findViewById(R.id.contentViewPager);

		llSmartTag = (LinearLayout) findViewById(R.id.llSmartTag);
		llResult = (LinearLayout) findViewById(R.id.llResult);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.ac_search_square;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		// Matches the status bar icon style to the current dark-mode setting.
		if (DarkModeUtils.isDarkMode(this)) {
			StatusBarUtils.setStatusBarDarkMode(this);
		} else {
			StatusBarUtils.setStatusBarLightMode(this);
		}

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();

				if (StringUtils.isSpace(str)){
					initUI(2);
				}else {
					initSmartTag(str);
					initUI(1);
				}

				if(str.isEmpty()){
					clearResult();
				}
				showTabCount(0,0,0);
			}
		});

		//平板横屏
		if (C.isPadLandscape(mContext)) {
			LinearLayoutCompat llFramePad = findViewById(R.id.llFramePad);
			if (llFramePad != null) {
				LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, 0);
				// The pad frame takes 65% of Config.nPhoneWidth. For example, 2000 gives 1300 px.
				layoutParams.width = (int)(Config.nPhoneWidth * 0.65);
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				llFramePad.setLayoutParams(layoutParams);
			}
		}

		// The screen opens on the results panel, before anything has been typed.
		initUI(2);
		initResult();

		//设置 虚拟键盘 搜索
		etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Both branches return false, so the listener never marks the action as consumed.
				String keyword = view.getText().toString();

				if (StringUtils.isSpace(keyword)){
					return false;
				}

				etSearch.clearFocus();
				KeyboardUtils.hideSoftInput(etSearch);

				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startSearch(keyword);
					}
				});

				return false;
			}
		});

		//弹出虚拟键盘
		InputTools.showSoftInput(etSearch);

		// Loads the suggestion table. keyword() returns at once if C.keywordEntity is already
		// cached.
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				keyword(mContext);
			}
		});
	}

	//region 搜索
	private void startSearch(String keyword){
		if (StringUtils.isSpace(keyword)){
			return;
		}

		etSearch.clearFocus();
		InputTools.hideInputMethod(this);

		// setText fires afterTextChanged, which switches to the suggestion panel. initUI(2) must
		// therefore run after it, or the suggestions would stay on screen over the new results.
		etSearch.setText(keyword);
		square_search(keyword);
		initUI(2);
	}
	//endregion

	//region 智能标签 意向词
	private void initSmartTag(String keyword) {
		if (StringUtils.isSpace(keyword)){
			return;
		}

		// The list is rebuilt from scratch on each call. Values are matched case-sensitively; the
		// loop adds first and then checks size, so it stops once the list holds 16 entries.
		arrayList.clear();
		arrayList.add(keyword);
		if (C.keywordEntity != null) {
			for (int n = 0; n < C.keywordEntity.getValues().size(); n++){
				String str = C.keywordEntity.getValues().get(n);
				if (str.contains(keyword)){
					addOneKey(str);
				}
				if (arrayList.size() > 15){
					break;
				}
			}

			// Keys are matched case-insensitively, but the value at the same index is what gets
			// added, so keys and values act as parallel lists. A key whose index is past the end
			// of values is skipped. The size check comes before adding, which keeps the 16-entry
			// cap.
			for (int n = 0; n < C.keywordEntity.getKeys().size(); n++){
				if (arrayList.size() > 15){
					break;
				}

				String str = C.keywordEntity.getKeys().get(n);
				if (str.toLowerCase().contains(keyword.toLowerCase())){
					if (n < C.keywordEntity.getValues().size()){
						addOneKey(C.keywordEntity.getValues().get(n));
					}
				}
			}
		}

		// When adapterSmartTag is null, the RecyclerView gets a new adapter whose item tap runs a
		// full search on the chosen word. Otherwise the existing adapter is refreshed in place.
		if (adapterSmartTag == null){
			LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
			layoutManager.setOrientation(RecyclerView.VERTICAL);

			RecyclerView recyclerView = findViewById(R.id.rvSmartTag);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(new ChoiceSmartTagAdapter(keyword, arrayList, new ChoiceSmartTagAdapter.OnChoiceListener() {
				@Override
				public void choiceItem(String keyword) {
					startSearch(keyword);
				}
			}));
		}else {
			adapterSmartTag.refreshContent(keyword, arrayList);
		}
	}

	/**
	 * Exact, case-sensitive duplicate check. The linear scan is cheap because the list never grows
	 * past 16 entries.
	 */
	private void addOneKey(String key) {
		for (int n=0; n<arrayList.size(); n++){
			if(arrayList.get(n).contentEquals(key)){
				return;
			}
		}

		arrayList.add(key);
	}
	//endregion

	//region 分类结果
	private void initResult(){
		//平板横屏
		if (C.isPadLandscape(mContext)) {
			tabSegment.setTabTextSize(SizeUtils.dp2px(20));
		}

		//适配器
		FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager());

		//视频
		tabSegment.addTab(new TabSegment.Tab("视频"));
		adapter.addFragment(fgSearchVideo = new SearchSquareResultVideoFg(0), "视频");
		fgSearchVideo.setOnSelectItem(new SearchSquareResultVideoFg.OnSelectItem() {
			@Override
			public void selectItem(SearchSquareItemEntity itemEntity) {
				exitActivityForResult(itemEntity);
			}
		});

		//现场
		tabSegment.addTab(new TabSegment.Tab("现场"));
		adapter.addFragment(fgSearchScene = new SearchSquareResultSceneFg(0), "现场");
		// The scene fragment passes its search config to the video fragment. Its count callback
		// updates only the scene label and resets the other two labels to bare names.
		fgSearchScene.setOnSetSearchConfig(new SearchSquareResultSceneFg.OnSetSearchConfig() {
			@Override
			public void setApiSearchSquareBeforeEntity(ApiSearchSquareBeforeEntity apiSearchSquareBeforeEntity) {
				if(fgSearchVideo != null){
					fgSearchVideo.setApiSearchSquareBeforeEntity(apiSearchSquareBeforeEntity);
				}
			}

			@Override
			public void setTabScene(int nNum) {
				showTabCount(nNum, 0, 0);
			}
		});
		fgSearchScene.setOnSelectItem(new SearchSquareResultSceneFg.OnSelectItem() {
			@Override
			public void selectItem(SearchSquareItemEntity itemEntity) {
				exitActivityForResult(itemEntity);
			}

			@Override
			public void hideKeyboardInput() {
				etSearch.clearFocus();
				KeyboardUtils.hideSoftInput(etSearch);
			}
		});

		//专辑
		tabSegment.addTab(new TabSegment.Tab("专辑"));
		adapter.addFragment(fgSearchAlbum = new SearchSquareResultAlbumFg(0), "专辑");
		fgSearchAlbum.setOnSelectItem(new SearchSquareResultAlbumFg.OnSelectItem() {
			@Override
			public void selectItem(SearchSquareItemEntity itemEntity) {
				exitActivityForResult(itemEntity);
			}
		});

		contentViewPager.setAdapter(adapter);
		// With three pages, a limit of 2 keeps the pages on either side of the current one, so the
		// ViewPager destroys none of them.
		contentViewPager.setOffscreenPageLimit(2);

		contentViewPager.setCurrentItem(0, false);
		int itemSpace = DensityUtils.dp2px(mContext, 28);
		tabSegment.setHasIndicator(true);
		tabSegment.setMode(0);
		tabSegment.setItemSpaceInScrollMode(itemSpace);
		tabSegment.setupWithViewPager(contentViewPager, false);
		tabSegment.setPadding(itemSpace, 0, itemSpace, 0);

		tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener(){

			@Override
			public void onTabClick(int index) {
				// Whichever tab is clicked, each branch just makes sure the results panel, not the
				// suggestion list, is showing.
				tabSegment.selectTab(index);
				if (index == 0) {
					switchToVideo();
				} else if (index == 1) {
					switchToScene();
				} else if (index == 2) {
					switchToAlbum();
				}
			}
		});
	}

	/**
	 * Hands back result code 1, with the item stored as a Serializable extra under "data", then
	 * closes the activity.
	 */
	public void exitActivityForResult(SearchSquareItemEntity itemEntity){
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				bundle.putSerializable("data", itemEntity);
				intent.putExtras(bundle);

				setResult(1, intent);
				finish();
			}
		});
	}

	private void switchToVideo(){
		initUI(2);
	}

	private void switchToScene(){
		initUI(2);
	}

	private void switchToAlbum(){
		initUI(2);
	}

	/**
	 * 1 shows only the suggestions and 2 shows only the results; any other value would hide both
	 * panels.
	 */
	private void initUI(int nType){
		this.nType = nType;

		llSmartTag.setVisibility(this.nType == 1?View.VISIBLE:View.GONE);
		llResult.setVisibility(this.nType == 2?View.VISIBLE:View.GONE);
	}

	//endregion

	//region 智能提示 -- api
	private void keyword(Context context){
		// The table is fetched once and kept in the shared field C.keywordEntity. Until the fetch
		// succeeds, initSmartTag offers only the typed word.
		if (C.keywordEntity != null){
			return;
		}

		ApiUtil.getProjectApi().keyword().observe(this,new BaseObserver<ApiResponse<ApiKeywordEntity>>(new BaseObserverCallBack<ApiResponse<ApiKeywordEntity>>() {
			@Override
			public void onSuccess(ApiResponse<ApiKeywordEntity> data) {
				C.keywordEntity = data.getData();
			}

			@Override
			public void onFail(String msg) {
				super.onFail(msg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public boolean showErrorMsg(String msg) {
				return true;
			}
		}));
	}

	/**
	 * The arguments come in the order scene, video, album, which is not tab order. A count is
	 * appended only when it is above zero. For example, (3, 0, 7) gives "视频", "现场 3", "专辑 7".
	 */
	private void showTabCount(int nTabScene,int nTabVideo,int nTabAlbum){
		if(nTabVideo > 0){
			tabSegment.updateTabText(0, "视频 "+nTabVideo);
		}else{
			tabSegment.updateTabText(0, "视频");
		}
		if(nTabScene > 0){
			tabSegment.updateTabText(1, "现场 "+nTabScene);
		}else{
			tabSegment.updateTabText(1, "现场");
		}
		if(nTabAlbum > 0){
			tabSegment.updateTabText(2, "专辑 "+nTabAlbum);
		}else{
			tabSegment.updateTabText(2, "专辑");
		}
	}

	/**
	 * dataEntity is used without a null check. A null or empty item list shows the empty state
	 * with bare tab labels and returns early.
	 */
	private void setSquareSearchData(ApiSearchSquareEntity dataEntity){
		List<ApiSearchSquareEntity.ItemsBean> items = dataEntity.getItems();

		if (items == null || items.size() == 0) {
			showEmtpy();
			showTabCount(0, 0, 0);
			return;
		}

		List<SearchSquareItemEntity> listVideo = new ArrayList();
		List<SearchSquareItemEntity> listScene = new ArrayList();
		List<SearchSquareItemEntity> listAlbum = new ArrayList();

		// Items are routed by video_type: 11 goes to scene, 5 goes to album, and anything else
		// goes to video. For example, types [11, 5, 2, 11] give scene 2, album 1, video 1.
		for(ApiSearchSquareEntity.ItemsBean item: items){
			if(item.getVideo_type() == 11){
				listScene.add(new SearchSquareItemEntity(item.getId(),  item.getVideo_type(),  item.getVideo_cover(), item.getTitle(), item.getSub_title()));
			}else if(item.getVideo_type() == 5){
				listAlbum.add(new SearchSquareItemEntity(item.getId(),  item.getVideo_type(),  item.getVideo_cover(), item.getTitle(), item.getSub_title()));
			}else{
				listVideo.add(new SearchSquareItemEntity(item.getId(),  item.getVideo_type(),  item.getVideo_cover(), item.getTitle(), item.getSub_title()));
			}
		}

		//设置 tab 数量
		showTabCount(listScene.size(), listVideo.size(), listAlbum.size());

		// Each fragment gets its list, even an empty one, so stale results from an earlier search
		// are replaced.
		fgSearchVideo.resetData(listVideo);
		fgSearchScene.resetData(listScene);
		fgSearchAlbum.resetData(listAlbum);

		showResult(true);
		// After each successful search the video tab is selected again.
		tabSegment.selectTab(0);
	}

	public void showEmtpy(){
		fgSearchVideo.showEmpty();
		// The scene fragment uses its own empty-search state instead of showEmpty.
		fgSearchScene.showEmptySearch();
		fgSearchAlbum.showEmpty();
		tabSegment.selectTab(0);
	}

	public void showResult(boolean bTag){
		fgSearchVideo.showResult(bTag);
		fgSearchScene.showResult(bTag);
		fgSearchAlbum.showResult(bTag);
	}

	public void clearResult(){
		fgSearchVideo.clearResult();
		fgSearchScene.clearResult();
		fgSearchAlbum.clearResult();
	}

	//搜索访问服务器
	public void square_search(String keyword){
		// The query always asks for page 1, with an empty district and empty tags, so it filters
		// by keyword only.
		String district = "";
		String tags = "";

		ApiUtil.getProjectApi().square_search(keyword, 1, district, tags).observe(this, new BaseObserver<ApiResponse<ApiSearchSquareEntity>>(new BaseObserverCallBack<ApiResponse<ApiSearchSquareEntity>>() {
			@Override
			public void onSuccess(ApiResponse<ApiSearchSquareEntity> data) {
				// Hands the response to setSquareSearchData through ThreadUtils.runOnUiThread,
				// since that method changes fragments and tab labels.
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setSquareSearchData(data.getData());
					}
				});
			}

			@Override
			public void onFail(String msg) {
				super.onFail(msg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public boolean showErrorMsg(String msg) {
				return true;
			}
		}));
	}
	//endregion
}
