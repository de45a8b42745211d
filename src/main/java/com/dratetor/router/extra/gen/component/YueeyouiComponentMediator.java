/*
 * Follows the same one-time create-and-register pattern for YueeyouiComponent, but passes empty
 * strings for both event methods and autowired fields.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.process.AutowiredProcess;
import com.dratetor.router.process.ComponentProcess;
import com.dratetor.router.process.EventMethodProcess;

import sdk.proxy.component.YueeyouiComponent;

public class YueeyouiComponentMediator {

    private static YueeyouiComponent component;

    public static synchronized void init() {
		if (component == null) {
			component = new YueeyouiComponent();
		} else {
			return;
		}
		
		// Unlike the permission mediator, this call adds two name strings after the number.
		ComponentProcess.initComponent(component, 0, "hwy_android_yueeyou", "yueeyou");
		
		ComponentProcess.adjustComponent(component, "default", "");
		
		EventMethodProcess.initEvent("", component);
	}

    public static synchronized void initAutowired() {
		AutowiredProcess.initAutowired("", component, "");
	}
}
