package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Response;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.router.main.IMainService;
import com.lorvaria.cleaner.module.CleanerADStartActivity;

import org.json.JSONObject;

/**
 * 这是MainService服务的实现类的注册注解
 */
@Route(path = "/main/provider/MainServiceImp")
public class MainServiceProvider2 implements IMainService
{

    @Override
    public void init(Context context)
    {

    }

    @Override
    public boolean isEnabled(Context context) {
        return AppSettings.isEnabled(context);
    }

    @Override
    public int getWeatherCode(String weather) {
        return WeatherMapper.toCode(weather);
    }

    @Override
    public void requestWeather(String userID, String cPosID, String weatherID, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        WeatherRequestHelper.getInstance(CommonApp.getInstance().getContext()).request(userID, cPosID, weatherID, listener, errorListener);
    }

    @Override
    public void requestClean() {
        EventBus2.getInstance().request(result -> {
        });
    }

    @Override
    public void startLockScreen(Context context) {
        LockScreenHelper.INSTANCE.start(context);
    }

    @Override
     public void startCleanerAd(Context context, String ModuleName){
        Intent intent = new Intent(context, CleanerADStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder.decode(""), ModuleName);
        intent.putExtra(StringDecoder.decode(""), 1);
        context.startActivity(intent);
    }
}
