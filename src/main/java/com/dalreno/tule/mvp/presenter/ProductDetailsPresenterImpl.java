/*
 * Loads the data for a product details screen through three independent requests. Each one hands
 * the model a CommonObserver typed with a Gson TypeToken. On success the unwrapped body.body goes
 * to the matching view method; on error the message goes to doPrompt. No state is kept between
 * calls.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ProductDetailBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.mvp.contract.ProductDetailsContract;
import com.dalreno.tule.mvp.model.ProductDetailsModelImpl;

/**
 * 产品详情Presenter实现
 */
public class ProductDetailsPresenterImpl extends BasePresenterImpl<ProductDetailsContract.View, ProductDetailsContract.Model> implements ProductDetailsContract.Presenter {

    public ProductDetailsPresenterImpl(ProductDetailsContract.View view) {
        super(view);
    }

    @Override
    public ProductDetailsContract.Model createModel() {
        return new ProductDetailsModelImpl();
    }

    /**
     * 获取产品详情
     * @param id 产品ID
     */
    @Override
    public void pGetInfo(String id) {
        // No loading indicator is shown or hidden here, so an error only produces the prompt.
        model.mGetInfo(new CommonObserver<BaseObjectModel<ProductDetailBean>>(new TypeToken<BaseObjectModel<ProductDetailBean>>(){}.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<ProductDetailBean> body) {
                view.vGetInfo(body.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                // The numeric error code is ignored; only the message reaches the user.
                view.doPrompt(errorMessage);
            }
        }, id);
    }

    /**
     * 获取系统信息
     */
    @Override
    public void pGetSystemInfo() {
        // 显示提示框
        view.showLoading(false, 0F, false, false, "");

        // The result wrapper is parsed the same way as in the login presenter, and the SystemBean
        // payload goes straight to vGetSystemInfo.
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>(){}.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<SystemBean> body) {
                // 隐藏提示框
                view.hideLoading();
                view.vGetSystemInfo(body.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                // 隐藏提示框
                view.hideLoading();
                view.doPrompt(errorMessage);
            }
        });
    }

    /**
     * 获取模板
     * @param context Context
     * @param id 产品ID
     */
    @Override
    public void pGetTemplate(Context context, String id) {
        // 显示提示框
        view.showLoading(true, 0F, false, false, context.getString(R.string.string_getting_template));

        // The product id is passed to the model after the observer and identifies which template
        // is fetched.
        model.mGetTemplate(new CommonObserver<BaseObjectModel<TemplateBean>>(new TypeToken<BaseObjectModel<TemplateBean>>(){}.getType()) {

            // The indicator is hidden before vGetTemplate runs, the reverse of the order used for
            // sign and login in the login presenter.
            @Override
            public void onSuccess(BaseObjectModel<TemplateBean> body) {
                // 隐藏提示框
                view.hideLoading();
                // 获取模板
                view.vGetTemplate(body.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                // 隐藏提示框
                view.hideLoading();
                // 提示
                view.doPrompt(errorMessage);
            }
        }, id);
    }
}
