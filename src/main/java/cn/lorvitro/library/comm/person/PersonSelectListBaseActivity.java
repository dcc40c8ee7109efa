/*
 * Lets the user pick a region one level at a time and saves a province, city and optional area to
 * the user's profile. The intent extras "region" and "pregion" carry the levels already chosen,
 * and the list shows the children of the deepest one. Children are read from CustomRegionDao
 * first; only when it has none are they fetched from getRegionApi(), stored in the DAO and then
 * read back from it. A row click at the first two levels is passed to onCityItemClick. With both
 * levels already chosen, the click posts the choice to getModifyProfile(); on success the names go
 * to SharedPreferencePersonUtil and modifySuccess is called. initView looks up views, so it needs
 * the layout set in initContentView.
 */
package cn.lorvitro.library.comm.person;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseCustomAdapter;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.dao.CustomRegionDao;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.RegionsListReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.PixelUtil;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PersonSelectListBaseActivity extends BaseObserverActivity {

    private ListView mListView;
    private List<Region> regionsData;
    /**
     * First-level choice, from the "region" extra; null on the first screen.
     */
    private Region parentRegion;
    /**
     * Second-level choice, from the "pregion" extra; when set, a row click saves the profile
     * instead of going a level deeper.
     */
    private Region parentPRegion;
    private CustomRegionDao regionDao;
    private TitleBar mTitleBar ;
    private String title ;
    /**
     * Id of the region whose children are listed; it stays 0 when neither extra is given.
     */
    private long parentId ;

    public void initContentView() {
        setContentView(R.layout.act_comm_select_list);
    }

    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parentRegion = (Region) bundle.getSerializable("region");
            parentPRegion = (Region) bundle.getSerializable("pregion");
            title = bundle.getString("title");
        }
        if (parentRegion != null) {
            parentId = parentRegion.getId();
        }
        // Checked after parentRegion so that the deeper level wins: with both extras present, the
        // children of pregion are listed.
        if (parentPRegion != null) {
            parentId = parentPRegion.getId();
        }
        regionDao = CustomRegionDao.getInstance();
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mListView = (ListView) findViewById(R.id.lv_regions);
        // 增加一个头部间隔，使得上下间隔均匀
        View headerView = new View(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(10.0F));
        headerView.setLayoutParams(params);
        mListView.addHeaderView(headerView);

        mTitleBar.setTitle(title);
        mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A null or empty cache triggers a network fetch; that fetch builds the list later from
        // its callback, so the list stays empty until it answers.
        regionsData = regionDao.getAllDataById(parentId);
        if (regionsData == null || regionsData.size() == 0) {
            getRegionRequest(parentId);
        } else {
            initRegionData(regionsData);
        }
    }

    /**
     * Each click indexes into the regions list passed in here, so it must be the same list that
     * was handed to the adapter.
     */
    private void initRegionData(final List<Region> regions) {
        RegionAdapter mAdapter = new RegionAdapter(context);
        mAdapter.setData(regions);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one for the header view added in initView, which itself picks nothing.
                if (position == 0) {
                    return;
                }
                Region region = regions.get(position - 1);

                // With no chosen levels, the click passes (choice, null). With only the first
                // level, it passes (first, choice). With both levels, it saves the choice as the
                // area.
                if (parentRegion == null) {
                    onCityItemClick(region, null);
                } else
                    if (parentPRegion == null) {
                        onCityItemClick(parentRegion, region);
                    } else {
                        modifyMyProfileData(parentRegion, parentPRegion, region);
                    }
            }
        });
    }

    /**
     * Sends province and city ids, plus area only when region is non-null, so a city with no areas
     * is saved without that key.
     */
    private void modifyMyProfileData(final Region parentRegion, final Region parentPRegion, final Region region) {
        Map<String, String> param = new HashMap<>();
        param.put("id", getLoginUserId());
        param.put("province", parentRegion.getId() + "");
        param.put("city", parentPRegion.getId() + "");
        if (region != null) {
            param.put("area", region.getId() + "");
        }

        // The progress dialog shown here is hidden in both callbacks.
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getModifyProfile(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                // Any result other than "1" only hides the progress dialog: nothing is stored and
                // modifySuccess is not called.
                if (actionReturn.getData().getResult().equals("1")) {
                    SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
                    sp.setPersonProvince(parentRegion.getName());
                    sp.setPersonCity(parentPRegion.getName());

                    if (region != null) {
                        sp.setPersonArea(region.getName());
                        // The track joins the names with single spaces; for example, "P", "C" and
                        // "A" give "P C A". Without an area the track is "P C" and the area id
                        // passed is 0.
                        modifySuccess(parentRegion.getName() + " " + parentPRegion.getName() + " " + region.getName(), parentRegion.getId(), parentPRegion.getId(), region.getId());
                    } else {
                        modifySuccess(parentRegion.getName() + " " + parentPRegion.getName(), parentRegion.getId(), parentPRegion.getId(), 0);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * A null or empty child list means the parent has no deeper level. In that case the current
     * choice is saved at once, without an area, once a province and a city are chosen; above that
     * level the list stays empty.
     */
    private void getRegionRequest(long regionId) {
        // The parent id is sent under "area_id", whatever level it belongs to.
        Map<String, String> param = new HashMap<>();
        param.put("area_id", regionId + "");
        NetCenter.sendVolleyRequest(getRegionApi(), param, new VolleyListener(RegionsListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                RegionsListReturn regionsListReturn = (RegionsListReturn) object;
                if (regionsListReturn.getData() != null) {
                    regionsData = regionsListReturn.getData();
                    if (regionsData.size() == 0) {
                        if (parentPRegion != null)
                            modifyMyProfileData(parentRegion, parentPRegion, null);
                    } else {
                        // After storing the fetched regions, the list is read back from the DAO by
                        // parentId rather than taken from the response, so it shows what the DAO
                        // holds for that parent.
                        for (Region region : regionsData) {
                            regionDao.addData(region);
                        }
                        initRegionData(regionDao.getAllDataById(parentId));
                    }
                } else if (parentPRegion != null) {
                    modifyMyProfileData(parentRegion, parentPRegion, null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Only a toast is shown; no progress dialog was opened for this request, and the
                // list stays empty.
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Shows each region's name in a row_region_item row, reusing recycled rows through ViewHolder.
     */
    protected class RegionAdapter extends BaseCustomAdapter<Region> {

        public RegionAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            Region region = getItemData(position);
            // Inflates a row only when the list has no recycled view to offer; the holder stored
            // in the tag spares later lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getItemView(R.layout.row_region_item, parent);
                viewHolder.cityText = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Set on every call, because a recycled row still shows the previous region's name.
            viewHolder.cityText.setText(region.getName());
            return convertView;
        }
    }

    /**
     * URL that receives id, province, city and optional area.
     */
    protected abstract String getModifyProfile();

    /**
     * URL that returns the children of the id sent as "area_id".
     */
    protected abstract String getRegionApi();

    /**
     * Receives (choice, null) at the top level and (first level, choice) at the second level.
     */
    protected abstract void onCityItemClick(Region region, Region pregion);

    /**
     * track holds the names joined by spaces; area is 0 when no area was chosen.
     */
    protected abstract void modifySuccess(String track, long province, long city, long area);

    public static class ViewHolder {
        TextView cityText;
    }

}
