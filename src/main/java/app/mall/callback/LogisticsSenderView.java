/*
 * Presenter contract for logistics senders: it shows an added or edited sender and supplies sender
 * data as TreeNode lists.
 */
package app.mall.callback;

import app.base.ui.Presenter;

import com.veldator.design.mall.dto.LogisticsSenderQ;

import java.util.List;

public interface LogisticsSenderView extends Presenter {
    void showSenderAdd(LogisticsSenderQ sender);
    void showSenderEdit(LogisticsSenderQ sender);
    List<TreeNode> getSenderNodes();

}
