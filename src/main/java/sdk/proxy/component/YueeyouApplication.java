/*
 * Application subclass that relays its lifecycle callbacks to an ApplicationLifecycleAgent and
 * lets the agent supply resources, theme and system services instead of the base class.
 * attachBaseContext hands the context to the agent before super; the other callbacks run super
 * first and then the agent.
 */
package sdk.proxy.component;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.dratetor.router.agent.ApplicationLifecycleAgent;
import com.dratetor.router.internal.AgentContext;
import com.rhsdk.RhApplication;

public class YueeyouApplication extends RhApplication {
    /**
     * Created at field initialisation, so it exists before attachBaseContext, the first callback
     * that uses it.
     */
    private ApplicationLifecycleAgent agent = new ApplicationLifecycleAgent(new AgentContext());

    @Override
    public void attachBaseContext(Context base) {
        agent.attachBaseContext(this, base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        agent.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        agent.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        agent.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        agent.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        agent.onTrimMemory(level);
    }

    @Override
    public Resources getResources() {
        // Takes the agent's result directly, without falling back to the base class.
        return agent.getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        return agent.getTheme();
    }

    @Override
    public Object getSystemService(String name) {
        return agent.getSystemService(name);
    }
}
