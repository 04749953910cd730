/*
 * A screen where the driver types a boarding code by hand instead of scanning it. The code goes to
 * the presenter, and the order it returns appears in a dialog. Confirming that dialog asks the
 * presenter to record the passenger as boarded, and the result or error appears in another dialog.
 * onCreate binds the views, injects the presenter, and then copies the intent extras into it, in
 * that order, because initData needs both the views and the presenter. Every result or error
 * dialog clears the input once it is confirmed.
 */
package anda.travel.driver.module.scan.editbarcode;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.AirPlanOrderVo;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.module.scan.editbarcode.dagger.DaggerEditBarcodeComponent;
import anda.travel.driver.module.scan.editbarcode.dagger.EditBarcodeModule;
import anda.travel.driver.widget.dialog.AirPlanOrderInfoDialog;
import anda.travel.network.RequestError;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import javax.inject.Inject;

/**
 * editbarcodeactivity
 * <p>
 */
public class EditBarcodeActivity extends BaseActivity implements EditBarcodeContract.View {

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.et_qrCode)
    EditText etQrCode;
    @BindView(R.id.btn_confirm)
    AppCompatButton btn_confirm;
    /**
     * Set by DaggerEditBarcodeComponent in onCreate, so it is null until injection has run.
     */
    @Inject
    EditBarcodePresenter presenter;
    YntOrderDetailEntity orderDetailEntity;
    YntOrderDetailPassEntity passEntity;
    /**
     * Kept so that onDestroy can release the ButterKnife bindings.
     */
    Unbinder unbinder;

    /**
     * 启动editbarcode
     */
    public static void start(Context context
            , YntOrderDetailPassEntity passEntity
            , YntOrderDetailEntity orderDetailEntity) {
        Intent starter = new Intent(context, EditBarcodeActivity.class);
        starter.putExtra("YNT_PASS_INFO",passEntity);
        starter.putExtra("YNT_ORDER_DETAIL_ENTITY",orderDetailEntity);
        context.startActivity(starter);
    }

    /**
     * Without extras, initData hands null to both presenter setters, so submitQrCode sends the
     * code with no sub-order and confirmPass returns without sending anything.
     */
    public static void startBlank(Context context) {
        Intent intent = new Intent(context, EditBarcodeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_barcode);
        // Binding must come first, because initData uses etQrCode and headView.
        unbinder=ButterKnife.bind(this);
        // Injection must come before initData, which calls the presenter.
        DaggerEditBarcodeComponent.builder()
                .appComponent(Application.getAppComponent())
                .editBarcodeModule(new EditBarcodeModule(this))
                .build()
                .inject(this);
        initData();
    }

    private void initData() {
        // getSerializableExtra returns null for a missing key, which is the case when the screen
        // was opened through startBlank.
        presenter.setPassEntity((YntOrderDetailPassEntity) getIntent().getSerializableExtra("YNT_PASS_INFO"));
        presenter.setOrderDetail((YntOrderDetailEntity) getIntent().getSerializableExtra("YNT_ORDER_DETAIL_ENTITY"));

        // The watcher keeps the confirm button enabled only while the field holds text.
        etQrCode.addTextChangedListener(textWatcher);
        // The header's right-hand text acts as a close action and finishes the screen.
        headView.getRightTextView().setOnClickListener(this::onBackClicked);

    }
    private void onBackClicked(View view){
        finish();
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // This check is needed even with the watcher, because the watcher runs only after
                // the text changes and so does not set the button's state before the first edit.
                if(TextUtils.isEmpty(etQrCode.getText().toString())){
                    return;
                }
                presenter.submitQrCode(etQrCode.getText().toString());
                break;
        }
    }
    @Override
    public void showOrderInfo(AirPlanOrderVo airPlanOrderVo) {
        // Confirming the dialog sends that same order to presenter.confirmPass, which submits the
        // boarding request.
        new AirPlanOrderInfoDialog(this, airPlanOrderVo, new AirPlanOrderInfoDialog.OnClickListener(){
            @Override
            public void onConfirm(AirPlanOrderVo airPlanOrderVo) {
                presenter.confirmPass(airPlanOrderVo);
            }
        }).show();
    }
    @Override
    public void showQrError(RequestError error, String fatalErrorTitle) {
        // The presenter calls this for return code 80001 and supplies the title; the server
        // message becomes the body.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(fatalErrorTitle)
                .setContentText(error.getMsg())
                .setConfirmText("我知道了")
                .showCancelButton(false)
                .setConfirmClickListener(this::onQrErrorConfirmed);
        dialog.show();
    }

    private void onQrErrorConfirmed(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        // Clearing the text also fires afterTextChanged, which disables the confirm button until a
        // new code is typed.
        etQrCode.setText("");
    }

    @Override
    public void showBoardSuccess() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("上车结果")
                .setContentText("上车成功")
                .setConfirmText("我知道了")
                .showCancelButton(false)
                .setConfirmClickListener(this::onBoardSuccessConfirmed);
        dialog.show();
    }

    private void onBoardSuccessConfirmed(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        etQrCode.setText("");
    }

    @Override
    public void showRequestError(RequestError error) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(error.getMsg())
                .setConfirmText("我知道了")
                .showCancelButton(false)
                .setConfirmClickListener(this::onRequestErrorConfirmed);
        // The dialog is not cancelable, so only the confirm button closes it, and that also clears
        // the input.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onRequestErrorConfirmed(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        etQrCode.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before onCreate reached ButterKnife.bind.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // For example, deleting the last character leaves the text empty and disables the
            // button, while typing one character enables it again.
            if (TextUtils.isEmpty(editable)){
                btn_confirm.setEnabled(false);
            }else{
                btn_confirm.setEnabled(true);
            }
        }
    };
}
