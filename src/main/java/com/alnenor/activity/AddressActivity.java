/*
 * Lets the user pick a weather location in one of two ways: by typing a query that is searched
 * through PoiSearchService, or by tapping an entry in a list built from local location history
 * merged with favorites fetched from the server. onCreate wires the views, starts the favorites
 * request and registers the listeners. The favorites list adapter is created only when that
 * request completes, through initAddressCollectionList, which all three of its callbacks call. The
 * history list is read and changed by the merge, the swipe-to-delete handler and the label
 * handlers. Picking a location makes it current in LocationManager2, returns RESULT_OK and
 * finishes.
 */
package com.alnenor.activity;

import app.util.AccountManager;
import app.util.AnalyticsUtil;
import app.util.AppUtil;
import app.util.FontUtil;
import app.util.NotificationPermissionHelper;
import app.util.StatusBarUtil;
import app.util.SystemUtil;
import app.util.ToastUtil;
import app.util.WindowUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.adapter.AddressCollectionAdaptor;
import com.alnenor.adapter.CLocationListAdaptor;
import com.alnenor.container.subscribe.SubscribeWeatherNotifySettingsActivity;
import com.alnenor.popwindow.AddressLabelWindow;
import com.alnenor.util.LocationManager2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.WeatherRecord;

import app.layer.HttpClient;
import app.layer.HttpHelper;
import app.layer.JsonUtils;

import app.overlay.PoiSearchService;

import api.ApiUrls;

public class AddressActivity extends BaseActivity {
    private PoiSearchService poiSearchService = PoiSearchService.getInstance();
    private RecyclerView searchList;
    private RecyclerView address_collection_list;

    private ItemTouchHelper itemTouchHelper;

    private ImageView emptyIcon;
    private TextView emptyTip;
    private EditText searchEdit;
    private TextView cancel_search;
    private View search_bar;

    private AddressCollectionAdaptor addressCollectionAdaptor;
    private CLocationListAdaptor locationListAdaptor;

    /**
     * Local location history from LocationManager2, into which server favorites are merged.
     * Positions in this list are used directly as adapter positions of the favorites list, so
     * every insert or removal here must keep the two in step.
     */
    private LinkedList<WeatherRecord> history;

    /**
     * Screen width in pixels, used only to fade a row as it is swiped.
     */
    private int screenwidth;
    /**
     * Read once in onCreate. The merge copies the server's rain-push flag onto records only when
     * this is true.
     */
    private boolean isVIP;

    // 创建一个Dialog对象
    private Dialog mNotificationDialog = null;
    // 创建一个弱引用
    private WeakReference<Dialog> weakDialog = null;
    /**
     * Set when the notification prompt opens system settings, so that the next onResume forwards
     * the user to the subscription settings screen once.
     */
    private boolean isGoAppNotificationSettings = false;
    /**
     * 添加常用地点 icon 123 home company parent
     */
    private AddressLabelWindow addressLabelWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view);
        StatusBarUtil.applyStatusBarTheme(this);

        search_bar = findViewById(R.id.search_bar);
        emptyIcon = (ImageView) findViewById(R.id.search_empty_icon);
        emptyTip = (TextView) findViewById(R.id.search_empty_tip);
        cancel_search = (TextView) findViewById(R.id.cancel_search);
        searchEdit = (EditText) findViewById(R.id.search_input);
        locationListAdaptor = new CLocationListAdaptor(getApplicationContext(), new LinkedList<WeatherRecord>(), new Handler());
        searchList = (RecyclerView) this.findViewById(R.id.search_list);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(locationListAdaptor);
        // Loaded before getFavoritePlaces starts, because the merge in that request's callback
        // reads and reorders this list.
        history = LocationManager2.getInstance().getHistory(this);
        address_collection_list = this.findViewById(R.id.address_collection_list);
        address_collection_list.setLayoutManager(new LinearLayoutManager(this));
        isVIP = AccountManager.getInstance().isAccountValid();

        //同时历史记录也在此处拼装
        getFavoritePlaces();

        screenwidth = WindowUtils.getScreenWidth(this);

        setListener();
        checkSubscribeDialogsShow();
    }

    /**
     * 订阅相关弹窗
     * 1: 提醒设置通知
     */
    private void checkSubscribeDialogsShow() {
        // The helper gets a preferences key along with the callback. The returned dialog is kept
        // both in a field and through weakDialog, and onDestroy dismisses it through the weak
        // reference.
        mNotificationDialog = NotificationPermissionHelper.showPermissionDialog(this, "KEY_LAST_ADDRESS_RESUME_NOTI_REMINDER_TIME", new NotificationPermissionHelper.ReminderCallback() {
            @Override
            public void onSettingsOpened() {
                isGoAppNotificationSettings = true;
            }

            @Override
            public void onDismissed() {
            }
        });
        weakDialog = new WeakReference<>(mNotificationDialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the next screen starts, so a later resume does not open it
        // again.
        if (isGoAppNotificationSettings) {
            isGoAppNotificationSettings = false;
            SubscribeWeatherNotifySettingsActivity.Companion.start(this);
        }
    }

    private void setListener() {
        // The back arrow hides the keyboard before finishing, so the input method does not stay
        // over the previous screen. It leaves with the same slide animation as the other exits
        // from this screen.
        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                SystemUtil.hideSoftKeyboard(AddressActivity.this, searchEdit);
                AddressActivity.this.finish();
                AddressActivity.this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            }
        });
        // Cancel restores the initial state. It empties the query, which also fires
        // afterTextChanged. It moves focus to the search bar so the field loses focus. It then
        // swaps the search results back for the favorites list.
        cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                cancel_search.setVisibility(View.GONE);
                searchEdit.setText("");
                // 清除搜索框焦点
                search_bar.setFocusable(true);
                search_bar.setFocusableInTouchMode(true);
                search_bar.requestFocus();
                // 收起键盘
                SystemUtil.hideSoftKeyboard(AddressActivity.this, searchEdit);
                //去除搜索列表
                locationListAdaptor.notifyDataChanged(null);
                searchList.setVisibility(View.GONE);
                address_collection_list.setVisibility(View.VISIBLE);
            }
        });
        // The cancel button appears when the field gains focus, but only its own click handler
        // hides it again.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Tracker.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    cancel_search.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Every Enter key event is consumed. When the input method is active, the first
                // search result is chosen; chooseItem returns early if that row is not present.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                        chooseItem(0);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // A static flag on the adapter class, set on every edit before either branch runs.
                CLocationListAdaptor.isReqData = true;
                // Input made only of spaces counts as empty, so it shows history instead of
                // starting a query. For example, "  " trims to "" and takes this branch.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    /**
                     * 搜索框中内容为空，显示初始列表
                     */
                    locationListAdaptor.notifyDataChanged(null);
                    searchList.setVisibility(View.GONE);
                    // With no history at all, the empty placeholder is shown instead of an empty
                    // favorites list.
                    if (history == null || history.size() < 1) {
                        emptyIcon.setVisibility(View.VISIBLE);
                        emptyTip.setVisibility(View.VISIBLE);
                        address_collection_list.setVisibility(View.GONE);
                    } else {
                        //有数据 需要显示历史列表
                        emptyIcon.setVisibility(View.GONE);
                        emptyTip.setVisibility(View.GONE);
                        address_collection_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    /**
                     * 搜索框中内容不为空，请求搜索列表中内容
                     */
                    poiSearchService.searchLocationWithAPI(s.toString(), AddressActivity.this);
                }
                // clearQuery receives the raw text after either branch, including when the text is
                // empty.
                poiSearchService.clearQuery(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        // Clicks in the search results also save the picked place into history (flag true), unlike
        // clicks in the favorites list. Any exception, such as a failed position lookup, is
        // swallowed and the click is ignored.
        locationListAdaptor.setOnItemClickListener(new CLocationListAdaptor.OnItemClickListener() {

            @Override
            public void onItemClick(View view) {
                try {

                    WeatherRecord l = locationListAdaptor.getItemData(searchList.getChildAdapterPosition(view));

                    SearchItemClick(l, true);

                } catch (Exception e) {
                }
            }
        });


        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is never enabled, since the first argument is 0. Swiping is enabled for
                // every row except adapter position 0, so the top entry cannot be swiped away.
                int swipeFlag = 0;
                // 第一项不可滑动删除
                if (recyclerView.getChildAdapterPosition(viewHolder.itemView) != 0
                        && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    swipeFlag = 16;
                }

                return makeMovementFlags(0, swipeFlag);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // Returning true has no effect, because no drag directions are enabled.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // Deletion runs in three steps. First the server favorite is deleted when the row
                // has an id; removeFavoritePlaces ignores an empty one. Then the local history
                // file entry is removed. Finally the row leaves the list and the adapter is
                // notified.
                int position = viewHolder.getAdapterPosition();

                removeFavoritePlaces(history.get(position).getFavoriteId());


                int sort = history.get(position).getSort();
                // A sort of -1 marks a favorite that came only from the server and has no local
                // history file, so only the server delete applies. Otherwise the remaining sort
                // values are closed up: removing sort 2 from entries sorted 0 to 4 turns 3 into 2
                // and 4 into 3, leaving 0 to 3.
                if (sort != -1) {
                    //清除定位文件
                    LocationManager2.getInstance().removeHistory(AddressActivity.this, sort);
                    //通知比自己索引大的地点 索引需要减小一个
                    if (history.size() >= 2) {
                        for (int k = history.size() - 1; k >= 0; k--) {
                            if (history.get(k).getSort() > sort) {
                                //需要减小一个
                                history.get(k).setSort(history.get(k).getSort() - 1);
                            }
                        }
                    }
                }

                // Removal must come after the sort fix-up, which still reads history at this
                // position.
                history.remove(position);

                addressCollectionAdaptor.notifyItemRemoved(position);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Opacity falls linearly with swipe distance and reaches 0.5 at a full screen
                // width. On a 1080 px screen, a dX of 540 gives 1 - 540/1080/2 = 0.75.
                viewHolder.itemView.setAlpha(1 - Math.abs(dX) / screenwidth / 2);
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        });
        itemTouchHelper.attachToRecyclerView(address_collection_list);
        poiSearchService.setCallback(new PoiSearchService.Callback2() {

            @Override
            public void onResult(String query, LinkedList<WeatherRecord> locationList) {
                // Results for a query that no longer matches the text in the box are dropped, so a
                // slow response cannot overwrite newer results.
                if (TextUtils.equals(searchEdit.getText().toString(), query)) {
                    if (locationList == null || locationList.size() < 1) {
                        // This extra emptiness check stops a late result from replacing the
                        // history view after the box was cleared.
                        if(!TextUtils.isEmpty(searchEdit.getText().toString())){
                            searchList.setVisibility(View.GONE);
                            emptyIcon.setVisibility(View.VISIBLE);
                            emptyTip.setVisibility(View.VISIBLE);
                            address_collection_list.setVisibility(View.GONE);
                        }
                    } else {
                        if(!TextUtils.isEmpty(searchEdit.getText().toString())){
                            emptyIcon.setVisibility(View.GONE);
                            emptyTip.setVisibility(View.GONE);
                            locationListAdaptor.notifyDataChanged(locationList);
                            address_collection_list.setVisibility(View.GONE);
                            searchList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    /**
     * The boolean decides whether the place is also saved to local history: search results pass
     * true, and entries already in the favorites list pass false. In both cases the place becomes
     * the current location and the screen closes with RESULT_OK.
     */
    private void SearchItemClick(final WeatherRecord l, boolean position) {
        AnalyticsUtil.trackEvent(this, "searchItemClick");
        LocationManager2.getInstance().setCurrentLocation(l.toWeatherInfo());

        if (position) {
            LocationManager2.getInstance().saveLocation(this, l.toWeatherInfo(), false);
        }

        SystemUtil.hideSoftKeyboard(AddressActivity.this, searchEdit);
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
    }

    private void chooseItem(int i) {
        // Compares against the number of attached child views, not the adapter's item count, so
        // index 0 is chosen only when at least one result row is laid out. Unlike SearchItemClick,
        // this path does not save the place to history.
        if (searchList == null
                || searchList.getChildCount() <= i) {
            return;
        }
        final WeatherRecord l = locationListAdaptor.getItemData(i);
        if (l == null) {
            return;
        }

        LocationManager2.getInstance().setCurrentLocation(l.toWeatherInfo());

        SystemUtil.hideSoftKeyboard(AddressActivity.this, searchEdit);
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
    }

    private void initAddressCollectionList() {
        // Called from every outcome of the favorites request, so the list appears even when the
        // request fails; it then shows local history alone.
        addressCollectionAdaptor = new AddressCollectionAdaptor(getApplicationContext(), history, new Handler());
        address_collection_list.setAdapter(addressCollectionAdaptor);
        FontUtil.loadRegularFont(this);

        addressCollectionAdaptor.setOnItemClickListener(new AddressCollectionAdaptor.OnItemClickListener() {

            @Override
            public void onItemClick(View view) {
                try {
                    // The view's adapter position indexes history directly.
                    WeatherRecord l = history.get(address_collection_list.getChildAdapterPosition(view));
                    SearchItemClick(l, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onLabelClick(AddressCollectionAdaptor.LocationViewHolder holder) {
                /**
                 * 添加 tag
                 */
                final int position = address_collection_list.getChildAdapterPosition(holder.itemView);

                // A label tap toggles the favorite. A row without a favorite id opens the label
                // picker; a row with one is unfavorited.
                if (TextUtils.isEmpty(history.get(position).getFavoriteId())) {

                    // The window receives the row's current rain-push flag. The chosen tag and
                    // flag are sent by addFavoritePlaces, which updates the row only after the
                    // server accepts them.
                    addressLabelWindow = new AddressLabelWindow(
                            AddressActivity.this,
                            findViewById(R.id.search_activity_layout),
                            history.get(position).isEnabled());
                    addressLabelWindow
                            .setListener(new AddressLabelWindow.OnLabelSelectedListener() {
                                @Override
                                public void onLabelSelected(String tag, boolean isChecked) {
                                    addFavoritePlaces(history.get(position), position, tag, isChecked);
                                }
                            });
                } else {
                    // Unlike adding, removal updates the row at once without waiting for the
                    // server, and the delete request runs on its own thread.
                    removeFavoritePlaces(history.get(position).getFavoriteId());
                    history.get(position).setTag("");
                    history.get(position).setFavoriteId("");
                    history.get(position).setEnabled(false);

                    addressCollectionAdaptor.setLabel((AddressCollectionAdaptor.LocationViewHolder
                            ) address_collection_list.findViewHolderForAdapterPosition(position), history.get(position));
                }
            }
        });
    }

    private void addFavoritePlaces(final WeatherRecord weatherRecord,
                                   final int index, final String tag, final boolean isReceiveRainPush) {
        // Builds the request body. A JSONException is only printed, and the request is still
        // posted with whatever fields were put.
        JSONObject jo = new JSONObject();
        try {

            jo.put("tag", tag);
            // Latitude is written first, matching getFavoritePlaces, which parses lonlat[0] as
            // latitude.
            jo.put("lonlat", weatherRecord.getLat() + "," + weatherRecord.getLng());
            // A flagged record is named by the title of the last located place, the same name the
            // merge compares flagged entries against.
            if (weatherRecord.isFlag()) {
                jo.put("address_name", LocationManager2.getInstance()
                        .getLastLocation().getTitle());
            } else {
                jo.put("address_name", weatherRecord.getCityName());
            }
            jo.put("is_receive_rain_push", isReceiveRainPush);
            jo.put("formatted_address", weatherRecord.getDistrictName());
            jo.put("user_id", AccountManager.getInstance().getUserToken());
            jo.put("device_id", AppUtil.getDeviceId(this));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.postAsync(ApiUrls.getBaseUrl(), jo,
                new HttpHelper.RequestCallback() {
                    @Override
                    public void onFailure2() {
                        super.onFailure2();
                        ToastUtil
                                .showShort(AddressActivity.this, getString(R.string.network_is_offline));
                    }

                    @Override
                    public void onRcError(String err) {
                        super.onRcError(err);
                        // The error code "-100" gets its own message about the favorites limit;
                        // any other code gets the general failure message.
                        if (TextUtils.equals("-100", err)) {
                            ToastUtil.showShort(AddressActivity.this,
                                    getString(R.string.add_favorite_exceed));
                        } else {
                            ToastUtil.showShort(AddressActivity.this,
                                    getString(R.string.add_favorite_fail));
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        super.onSuccess(res);
                        try {

                            // Maps the tag to an analytics category: TAG001 to Home, TAG002 to
                            // Company, TAG003 to Parent, and anything else to Other.
                            String tag_type = "Other";

                            HashMap map = new HashMap();
                            if (tag.equals("TAG001")) {
                                tag_type = "Home";
                            } else if (tag.equals("TAG002")) {
                                tag_type = "Company";
                            } else if (tag.equals("TAG003")) {
                                tag_type = "Parent";
                            }

                            map.put("tag_type", tag_type);

                            AnalyticsUtil.trackEventWithAttributes(getApplicationContext(), "AddressTag_Add", map);

                            // The server's _id becomes the row's favorite id, which later decides
                            // between adding and removing on a label tap. index is the position
                            // captured when the picker opened.
                            history.get(index).setFavoriteId(
                                    res.getString("_id"));
                            history.get(index).setTag(tag);
                            history.get(index).setEnabled(isReceiveRainPush);

                            addressCollectionAdaptor.setLabel((AddressCollectionAdaptor.LocationViewHolder
                                    ) address_collection_list.findViewHolderForAdapterPosition(index), history.get(index));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    private void getFavoritePlaces() {
        // Requests favorites by device id and user token; null is passed in the second argument.
        HttpHelper.getAsync(ApiUrls.getBaseUrl() + "s?device_id="
                + AppUtil.getDeviceId(this) + "&user_id="
                + AccountManager.getInstance().getUserToken(), null,
                new HttpHelper.RequestCallback() {
                    @Override
                    public void onFailure2() {
                        super.onFailure2();
                        initAddressCollectionList();
                    }

                    @Override
                    public void onRcError(String err) {
                        super.onRcError(err);
                        initAddressCollectionList();
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        super.onSuccess(res);
                        try {
                            JSONArray NA = res.getJSONArray("places");
                            // j is the insertion point for favorites. It is 1 normally, just after
                            // the first entry, or 2 when the second entry is selected, so that
                            // entry keeps its place ahead of them. j is not advanced after an
                            // insert, so each new favorite goes in front of the ones inserted
                            // before it.
                            int j = 1;
                            //第二条记录是定位地址 且是收藏地址 则需上移
                            if (history.size() > 1 && history.get(1).isSelected()) {
                                j++;
                            }
                            // Title of the last located place. It is used to match a server
                            // favorite to the flagged location entry, whose own name may differ.
                            // It stays empty when there is no last location.
                            String address_name = "";
                            if (LocationManager2.getInstance().getLastLocation() != null) {
                                address_name = LocationManager2
                                        .getInstance().getLastLocation().getTitle();
                            }
                            for (int i = 0; i < NA.length(); i++) {
                                WeatherRecord r = new WeatherRecord();
                                JSONObject jb = NA.getJSONObject(i);
                                r.setCityName(jb.getString("address_name"));
                                // Coordinates come as "lat,lng". A malformed value throws, and the
                                // catch below then stops the merge but still builds the list.
                                String[] lonlat = jb.getString("lonlat").split(
                                        ",");
                                r.setLat(Double.parseDouble(lonlat[0]));
                                r.setLng(Double.parseDouble(lonlat[1]));
                                boolean isRecord = false;
                                // Only entries not yet marked as favorites can match, and each
                                // server place marks at most one entry because of the break.
                                for (int k = 0; k < history.size(); k++) {
                                    WeatherRecord l = history.get(k);
                                    //并非收藏地址，但是名称相同，或是定位地址
                                    if (TextUtils.isEmpty(l.getFavoriteId()) && (TextUtils.equals(l.getCityName(), r.getCityName())
                                            || (l.isFlag() && TextUtils.equals(address_name, r.getCityName())))) {
                                        // The match is accepted when both the longitude and the
                                        // latitude differ by less than 0.001 degrees.
                                        if (Math.abs(l.getLat() - r
                                                .getLat()) < 0.001
                                                && Math.abs(l.getLng() - r
                                                .getLng()) < 0.001) {

                                            isRecord = true;
                                            //收藏了 并将数据替换
                                            history.get(k).setFavoriteId(
                                                    jb.getString("_id"));
                                            history.get(k).setTag(
                                                    jb.getString("tag"));

                                            if (isVIP) {
                                                //设置是否接收下雨通知
                                                history.get(k).setEnabled(JsonUtils.getBooleanOrFalse(jb,"is_receive_rain_push"));
                                            }

                                            // Moves a matched plain history entry into the
                                            // favorites block. It skips flagged and selected
                                            // entries and any entry already at j. Adding at j
                                            // first shifts later items by one, so when k is past j
                                            // the old copy is removed at k+1. For example, with j
                                            // = 1 and k = 4, the entry is added at 1 and the old
                                            // copy, now at 5, is removed.
                                            if (j != k && !l.isFlag() && !l.isSelected()) {
                                                //j 是收藏地址列表中插入位置
                                                // k 是原列表位置
                                                //将其移动到合适位置
                                                //无定位在「1」处，有定位在「2」处
                                                history.add(j,
                                                        history.get(k));
                                                // 定位地址 和 已收藏地址不同
                                                history.remove(k < j ? k : k + 1);
                                            }

                                            break;
                                        }
                                    }
                                }
                                // A server favorite with no local match is inserted as a new
                                // record with sort -1. The swipe handler reads -1 to mean there is
                                // no local history entry to delete.
                                if (!isRecord) {
                                    //机器中历史记录中无数据
                                    //收藏数据
                                    r.setDistrictName(jb.getString("formatted_address"));
                                    r.setFavoriteId(jb.getString("_id"));
                                    r.setTag(jb.getString("tag"));
                                    if (isVIP) {
                                        //设置是否接收下雨通知
                                        r.setEnabled(JsonUtils.getBooleanOrFalse(jb,"is_receive_rain_push"));
                                    }
                                    r.setSort(-1);
                                    // An empty history gets the record appended, because add(j, r)
                                    // with j of 1 would throw on an empty list.
                                    if (history.size() == 0) {
                                        history.add(r);
                                    } else {
                                        history.add(j, r);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse error, so whatever was merged before the failure
                        // is shown.
                        initAddressCollectionList();
                    }
                });
    }

    private void removeFavoritePlaces(final String id) {
        // An empty id returns at once, so the swipe handler can call this for rows that were never
        // favorited.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The delete request and its analytics event run on a plain background thread. The
        // response is not read and no UI is updated.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsUtil.trackEvent(getApplicationContext(), "CancelCollectAddress_Click");
                        HttpClient.getInstance().get(ApiUrls.getBaseUrl() + "/" + id + "/delete");
                    }
                }).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the notification prompt through the weak reference stored by
        // checkSubscribeDialogsShow.
        NotificationPermissionHelper.dismissDialog(weakDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the label picker if it is showing. The screen finishes only when
            // there is no picker or dismissIfShowing returns false.
            if(addressLabelWindow==null||!addressLabelWindow.dismissIfShowing()){
                finish();
                overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
