/*
 * Synchronizes a customer's distributed sub-users with a group selection. showGroupName fetches
 * the current sub list under "loadDistributedSub", and onSuccess caches it in customerSubs and
 * passes it to the view. showGroupUsers then compares the selected users against that cache and
 * posts the additions and removals under "saveDistributedSub", after which onSuccess shows a toast
 * and closes the view. customerSubs must be loaded before showGroupUsers runs, because it is
 * iterated directly there.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.CustomerSub;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;

import api.service.CustomerApi;

import app.base.ui.BasePresenter;

import mcrj.view.CustomerSubListView;
import mcrj.view.UserGroupView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class DistributionPresenter extends BasePresenter<CustomerSubListView> implements UserGroupView {

    /**
     * Filled only by the "loadDistributedSub" response and replaced with an empty list when the
     * server sends none, so a later comparison sees no existing subs.
     */
    public List<CustomerSub> customerSubs;

    public DistributionPresenter(CustomerSubListView view) {
        super(view);
    }

    public static String toUserList(String s1, String s2) throws Throwable {
        return s1 + "," + s2;
    }

    public static String toUserId(CustomerSub sub) throws Throwable {
        return sub.SubUserId;
    }

    /**
     * Despite its name, this returns true when the user is not yet a sub user, which is how users
     * to add are picked.
     */
    public static boolean containInGroup(List<String> subuserIds, User user) throws Throwable {
        return !subuserIds.contains(user.Id);
    }

    public static String toId(User item) throws Throwable {
        return item.Id;
    }

    /**
     * Returns true for an existing sub id that is absent from the selected users, marking it for
     * removal.
     */
    public static boolean containInUsers(List<String> userIds, String id) throws Throwable {
        return !userIds.contains(id);
    }

    public static boolean containInSubUser(List<String> userIds, User user) throws Throwable {
        return userIds.contains(user.Id);
    }

    public static String toModify(String s1, String s2) throws Throwable {
        return s1 + "," + s2;
    }


    @Override
    public void showGroupUsers(String customerId, List<User> users) {
        List<String> subuserIds = Observable.fromIterable(customerSubs).map(DistributionPresenter::toUserId).toList().blockingGet();
        // Example: existing subs A and B with selected users B and C give addUsers "C" and
        // removeUsers "A". A side with nothing to send reduces to "".
        String addUsers = Observable.fromIterable(users).filter(user -> containInGroup(subuserIds, user))
                .map(DistributionPresenter::toId)
                .reduce(DistributionPresenter::toModify)
                .blockingGet("");
        List<String> userIds = Observable.fromIterable(users).filter(user -> containInSubUser(subuserIds, user)).map(DistributionPresenter::toId).toList().blockingGet();
        String removeUsers = Observable
                .fromIterable(subuserIds).filter(u -> containInUsers(userIds, u))
                .reduce(DistributionPresenter::toUserList)
                .blockingGet("");
        // The request list has a fixed order: additions first, then removals.
        List<RequestParam> requestParams = new ArrayList<>();
        requestParams.add(new RequestParam(addUsers));
        requestParams.add(new RequestParam(removeUsers));

        Observable stream = dataManager.getService(CustomerApi.class).createCustomerSub(customerId, JSON.toJSONString(requestParams));

        dataManager.execute(stream, "saveDistributedSub", this);
    }

    @Override
    public void onSuccess(String actionId, IResponse result) {
        if ("loadDistributedSub".equals(actionId)) {
            customerSubs = result.ListValues;
            if (customerSubs == null) customerSubs = new ArrayList<>();
            view.showCustomerSubs(customerSubs);
        }
        if ("saveDistributedSub".equals(actionId)) {
            view.showToast("派单成功。");
            view.finish();
        }
    }

    @Override
    public void showGroupName(String groupName) {
        Observable stream = dataManager.getService(CustomerApi.class).fetchCustomerSub(groupName);

        dataManager.execute(stream, "loadDistributedSub", this);
    }
}
