/*
 * Loads the message list page by page and the detail of a single message, passing each result to
 * the view or the error text to doPrompt. Only the detail request shows a loading indicator, and
 * it hides that indicator before either callback reaches the view.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.MessageListBean;
import com.dalreno.tule.mvp.contract.MessageContract;
import com.dalreno.tule.mvp.model.MessageModelImpl;

public class MessagePresenterImpl extends BasePresenterImpl<MessageContract.View, MessageContract.Model>
        implements MessageContract.Presenter {


    public MessagePresenterImpl(MessageContract.View view) {
        super(view);
    }

    @Override
    public MessageContract.Model createModel() {
        return new MessageModelImpl();
    }

    @Override
    public void pGetDetail(Context context, final int position, String id) {
        view.showLoading(true, 0f, false, true, context.getString(R.string.string_loading));
        model.mGetDetail(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>(){}.getType()
        ) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.hideLoading();
                view.vGetDetail(position, model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        }, id);
    }

    @Override
    public void pGetList(int page) {
        // The page number goes to the model untouched, and no range check happens in this method.
        model.mGetList(new CommonObserver<BaseObjectModel<MessageListBean>>(
                new TypeToken<BaseObjectModel<MessageListBean>>(){}.getType()
        ) {
            @Override
            public void onSuccess(BaseObjectModel<MessageListBean> model) {
                view.vGetList(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, page);
    }
}
