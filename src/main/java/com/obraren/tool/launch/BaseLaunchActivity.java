/*
 * Starts the launch flow at checkPrivacy, which reads the audit result AppSettings holds and hands
 * it synchronously to the subclass's doSomethingAfterAuditRequest. No request is sent from this
 * class.
 */
package com.obraren.tool.launch;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppSettings;
import unnamed.StartupListener;

/**
 * 启动页基类：隐私检查通过后请求审核状态，再交给子类处理（加载广告、进入首页）。
 * 审核状态由服务端下发；没有服务端应答时沿用上次保存的结果（默认非审核）。
 */
public abstract class BaseLaunchActivity extends AppCompatActivity implements StartupListener {

    /** 隐私检查：通过后请求审核状态 */
    public void checkPrivacy() {
        requestAudit();
    }

    private void requestAudit() {
        doSomethingAfterAuditRequest(AppSettings.isAuditPassed(this));
    }

    /** 审核请求完成后的逻辑 */
    public abstract void doSomethingAfterAuditRequest(boolean isAudit);

    public abstract void loadAd();

    @Override
    public abstract void finishAd();
}
