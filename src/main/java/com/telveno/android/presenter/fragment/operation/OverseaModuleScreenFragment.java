/*
 * Runs a side-drawer filter screen with three groups of choices passed in as fragment arguments.
 * Group 0 sets a country id, group 1 a parent id and group 2 a cata id. onCreateView copies the
 * committed ids into pending ones, checks the matching values and hands the groups to an
 * OverseaModuleFilterAdapter. Taps come back through onFilterChanged, which updates a pending id
 * and the check marks in filterCopy; a parent pick also posts a request whose JSON reply replaces
 * the third group. Reset sets every pending id to 0, and commit copies pending into selected and
 * passes them to the listener set with setListener.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;
import com.telveno.android.viewadapter.operation.OverseaModuleFilterAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverseaModuleScreenFragment extends Fragment implements View.OnClickListener,RequestCallback,OverseaModuleFilterAdapter.OnFilterChangeListener {
    /**
     * Zero serves several roles here: the id meaning "nothing chosen", the type of the country
     * group, the index of the value that reset checks, and the request id for the cata request.
     */
    private static final int DEFAULT_VALUE=0;
    private static final String FILTER_INFO_KEY = "filter_info";
    private static final String COUNTRY_ID_KEY = "country_id";
    private static final String CATA_ID_KEY = "cata_id";
    private static final String PARENT_ID_KEY = "parent_id";
    /**
     * Holds the same Filter_data objects as filters, filled by copyFilters, so a setChecked made
     * through either list is seen by both; only the list itself is separate, which lets the cata
     * reply swap group 2 without touching filters.
     */
    private List<OverseaModuleServiceProjectData.Filter_data> filterCopy=new ArrayList<>();
    /**
     * Committed ids: they come from the arguments and change only on commit. The cata reply also
     * uses selectedCataId to decide which new value starts checked.
     */
    private int selectedCountryId =0;
    private int selectedParentId =0;
    private int selectedCataId =0;
    /**
     * Pending ids record edits in the drawer until commit; reset sets them to 0 without touching
     * the selected ids.
     */
    private int pendingCountryId =0;
    private  int pendingParentId =0;
    private int pendingCataId =0;

    private View mView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private TextView resetView;
    private TextView commitView;

    private List<OverseaModuleServiceProjectData.Filter_data> filters;
    private OverseaModuleFilterAdapter adapter;
    private OnScreenConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so a second onCreateView call rebinds the same
        // widgets instead of inflating again.
        if(mView==null){
            mView=View.inflate(getActivity(), R.layout.drawer_right_fragment_oversea_module_screen,null);
        }
        // Without arguments, filters stays null and every id stays 0, so initData builds no
        // adapter.
        Bundle bundle=getArguments();
        if(bundle!=null){
            filters= (List<OverseaModuleServiceProjectData.Filter_data>) bundle.getSerializable(FILTER_INFO_KEY);
            selectedCountryId =bundle.getInt(COUNTRY_ID_KEY);
            selectedParentId =bundle.getInt(PARENT_ID_KEY);
            selectedCataId =bundle.getInt(CATA_ID_KEY);
            // A fresh list is made here because copyFilters only appends; reusing the old list
            // would repeat each group on a second onCreateView.
            filterCopy = new ArrayList <OverseaModuleServiceProjectData.Filter_data>();
            pendingCountryId = selectedCountryId;
            pendingParentId = selectedParentId;
            pendingCataId = selectedCataId;
        }
        // Order matters: initViews must look up the widgets before initListener attaches the click
        // handlers and before initData sets the adapter on the RecyclerView.
        initViews();
        initListener();
        initData();
        return mView;
    }

    /**
     * Adds the group references in order, so filterCopy.get(i) is the same object as
     * filters.get(i) right after this runs.
     */
    private void copyFilters() {
        for(int i=0;i<filters.size();i++){
            filterCopy.add(filters.get(i));
        }
    }

    private void initListener() {
        resetView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    private void initViews(){
        mRecyclerView= (RecyclerView) mView.findViewById(R.id.rv_recycler);
        resetView= (TextView) mView.findViewById(R.id.tv_reset);
        commitView= (TextView) mView.findViewById(R.id.tv_commit);
        layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initData(){
        // With no filter groups no adapter is created, so reset skips the adapter and
        // filter-change callbacks must not run.
        if(filters!=null&&filters.size()>0){
            applySelection();
            // The adapter starts with filters; later refreshes pass filterCopy, which holds the
            // same groups until the cata reply replaces group 2.
            adapter=new OverseaModuleFilterAdapter(getActivity(),filters);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnFilterChangeListener(this);
        }
    }
    /**
     * Reads indexes 0, 1 and 2 directly, so filters must hold at least three groups. Each group is
     * first cleared, then only values whose id equals the matching selected id are checked. With
     * country id 7, only the country value with id 7 ends up checked; with id 0, a value is
     * checked only if its id is 0.
     */
    private void applySelection() {
        if(filters.get(0)!=null&&filters.get(0).getFilter_value_name()!=null&&filters.get(0).getFilter_value_name().size()>0){
            for(int j=0;j<filters.get(0).getFilter_value_name().size();j++){
                filters.get(0).getFilter_value_name().get(j).setChecked(false);
            }
        }
        if(filters.get(1)!=null&&filters.get(1).getFilter_value_name()!=null&&filters.get(1).getFilter_value_name().size()>0){
            for(int j=0;j<filters.get(1).getFilter_value_name().size();j++){
                filters.get(1).getFilter_value_name().get(j).setChecked(false);
            }
        }
        if(filters.get(2)!=null&&filters.get(2).getFilter_value_name()!=null&&filters.get(2).getFilter_value_name().size()>0){
            for(int j=0;j<filters.get(2).getFilter_value_name().size();j++){
                filters.get(2).getFilter_value_name().get(j).setChecked(false);
            }
        }
        // The clearing passes above run first, so a value checked by an earlier session is
        // unchecked before the committed ids are matched.
        if(filters.get(0)!=null&&filters.get(0).getFilter_value_name()!=null&&filters.get(0).getFilter_value_name().size()>0){
            for(int j=0;j<filters.get(0).getFilter_value_name().size();j++){
                if(filters.get(0).getFilter_value_name().get(j).getId()== selectedCountryId){
                    filters.get(0).getFilter_value_name().get(j).setChecked(true);
                }
            }
        }
        if(filters.get(1)!=null&&filters.get(1).getFilter_value_name()!=null&&filters.get(1).getFilter_value_name().size()>0){
            for(int j=0;j<filters.get(1).getFilter_value_name().size();j++){
                if(filters.get(1).getFilter_value_name().get(j).getId()== selectedParentId){
                    filters.get(1).getFilter_value_name().get(j).setChecked(true);
                }
            }
        }
        if(filters.get(2)!=null&&filters.get(2).getFilter_value_name()!=null&&filters.get(2).getFilter_value_name().size()>0){
            for(int j=0;j<filters.get(2).getFilter_value_name().size();j++){
                if(filters.get(2).getFilter_value_name().get(j).getId()== selectedCataId){
                    filters.get(2).getFilter_value_name().get(j).setChecked(true);
                }
            }
        }

        // Copying after the check marks are set means filterCopy starts with the same selection
        // the adapter shows.
        copyFilters();
    }

    /**
     * The caller's list must implement Serializable, or the cast below throws ClassCastException.
     * Each id is read back in onCreateView with getInt under the same key.
     */
    public static OverseaModuleScreenFragment newInstance(List<OverseaModuleServiceProjectData.Filter_data> filters,int countryId,int parentId,int cataId) {
        Bundle args = new Bundle();
        args.putSerializable(FILTER_INFO_KEY, (Serializable) filters);
        args.putSerializable(COUNTRY_ID_KEY,countryId);
        args.putSerializable(PARENT_ID_KEY,parentId);
        args.putSerializable(CATA_ID_KEY,cataId);
        OverseaModuleScreenFragment fragment = new OverseaModuleScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_reset:
                resetSelection();
                break;
            case R.id.tv_commit:
                commitSelection();
                break;
            default:
                break;
        }
    }

    /**
     * Only this path changes the selected ids, so edits made before a reset and no commit never
     * reach the listener.
     */
    private void commitSelection() {
        selectedCountryId = pendingCountryId;
        selectedParentId = pendingParentId;
        selectedCataId = pendingCataId;
        // setListener must have been called before the commit button is tapped, since listener is
        // used here without a check.
        listener.onConfirm(selectedCountryId, selectedParentId, selectedCataId);
    }

    /**
     * Sets the pending ids to 0 and checks only the first value of every group in filterCopy. The
     * selected ids stay as they are until commit.
     */
    private void resetSelection() {
        pendingCountryId = DEFAULT_VALUE;
        pendingParentId = DEFAULT_VALUE;
        pendingCataId = DEFAULT_VALUE;
        for(int i=0;i<filterCopy.size();i++){
            if(filterCopy.get(i).getFilter_value_name()!=null&&filterCopy.get(i).getFilter_value_name().size()>0){
                for(int j=0;j<filterCopy.get(i).getFilter_value_name().size();j++){
                    // For a group with values at indexes 0, 1 and 2, index 0 becomes checked and
                    // indexes 1 and 2 unchecked, whatever their ids are.
                    if(j==DEFAULT_VALUE){
                        filterCopy.get(i).getFilter_value_name().get(j).setChecked(true);
                    }else{
                        filterCopy.get(i).getFilter_value_name().get(j).setChecked(false);
                    }
                }
            }
        }
        // The adapter exists only when initData found groups, so reset on an empty screen just
        // clears the pending ids.
        if(adapter!=null){
            adapter.setData(filterCopy);
        }
    }

    /**
     * type picks the group and filterId the chosen value's id; index is not read. Only groups 0 to
     * 2 change a pending id, but the check-mark loop below indexes filterCopy with type whatever
     * its value.
     */
    @Override
    public void onFilterChanged(int type,int index,int filterId) {
        if(type==DEFAULT_VALUE){
            pendingCountryId=filterId;
        }else if(type==1){
            pendingParentId=filterId;
            // Choosing a parent fetches a new set of cata values for it; pendingCataId keeps its
            // old value until the reply or a group 2 pick changes it.
            loadCatalogs(pendingParentId);
        }else if(type==2){
            pendingCataId=filterId;
        }
        // Only the value whose id equals filterId stays checked in this group. With ids 3, 5 and 9
        // and filterId 5, the second value is checked and the others unchecked.
        for(int i = 0; i< filterCopy.get(type).getFilter_value_name().size(); i++){
            if(filterCopy.get(type).getFilter_value_name().get(i).getId()==filterId){
                filterCopy.get(type).getFilter_value_name().get(i).setChecked(true);
            }else{
                filterCopy.get(type).getFilter_value_name().get(i).setChecked(false);
            }
        }
        // No null check here: this callback comes from the adapter, which exists only after
        // initData created it.
        adapter.setData(filterCopy);
    }

    /**
     * Shows the loading dialog and posts the parent id, turned into a string, with request id 0
     * and this fragment as callback. The reply arrives in onRequestSuccess2 under that id, or in
     * onRequestError, and both hide the dialog.
     */
    private void loadCatalogs(int parentId) {
        LoadingDialog.show();
        RequestManager.getInstance().request(DEFAULT_VALUE,"post","http://api.restful.example","ovsproject/ovsproject_cata", RequestParameterFactory.getInstance().withId(parentId+""),this);
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestSuccess2(int requestId, int flag, String result) {
        // The dialog is hidden before parsing, so a JSONException or a non-ok result code still
        // leaves it closed.
        LoadingDialog.hide();
        switch (requestId){
            case DEFAULT_VALUE:
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String result_code=jsonObject.getString("result_code");
                    // On any other result code the third group and the pending ids stay as they
                    // were.
                    if("ok".equals(result_code)){
                        JSONObject data=jsonObject.getJSONObject("data");
                        OverseaModuleServiceProjectData.Filter_data filterData=new OverseaModuleServiceProjectData.Filter_data();
                        filterData.setFilter_name(data.getString("filter_name"));
                        JSONArray filter_value_names=data.getJSONArray("filter_value_name");
                        List<OverseaModuleServiceProjectData.Filter_data.Filter_value_name> value_names=new ArrayList<>();
                        for(int i=0;i<filter_value_names.length();i++){
                            OverseaModuleServiceProjectData.Filter_data.Filter_value_name value_name=new OverseaModuleServiceProjectData.Filter_data.Filter_value_name();
                            JSONObject filter_value_name=filter_value_names.getJSONObject(i);
                            value_name.setName(filter_value_name.getString("name"));
                            value_name.setId(filter_value_name.getInt("id"));
                            // The committed cata id, not the pending one, decides the starting
                            // check mark, so a value stays checked only if it matches the last
                            // commit.
                            if(selectedCataId ==filter_value_name.getInt("id")){
                                value_name.setChecked(true);
                            }else{
                                value_name.setChecked(false);
                            }
                            value_names.add(value_name);
                        }
                        // With an empty array the new group keeps whatever default value list
                        // Filter_data has, and the pending cata id falls back to 0.
                        if (value_names!=null&&value_names.size()>0){
                            filterData.setFilter_value_name(value_names);
                        }else{
                            pendingCataId = DEFAULT_VALUE;
                        }
                        // 用新加载的分类替换第三组筛选项
                        filterCopy.remove(2);
                        // Removing index 2 and appending puts the new group back at index 2 only
                        // while filterCopy holds exactly three groups; the filters list keeps its
                        // old third group.
                        filterCopy.add(filterData);
                        adapter.setData(filterCopy);
                    }
                } catch (JSONException e){
                    // On malformed JSON the error is only printed; filterCopy, the adapter and the
                    // pending ids keep their earlier state.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
    }

    /**
     * Needed before commit; the confirm path calls this listener without a null check.
     */
    public  void setListener(OnScreenConfirmListener listener){
        this.listener=listener;
    }

    /**
     * 点击提交时回调，传出选中的筛选值
     * */
    public interface OnScreenConfirmListener{
        /**
         * Receives the ids in the order country, parent, cata; each is 0 if reset ran after the
         * last pick in that group.
         */
        void onConfirm(int countryId, int parentId, int cataId);
    }
}
