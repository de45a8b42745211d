/*
 * Creates one PermissionComponentNew on the first init call and hands it to ComponentProcess and
 * EventMethodProcess. initAutowired passes the same static instance for autowiring, so init should
 * run first; otherwise that call receives null.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.process.AutowiredProcess;
import com.dratetor.router.process.ComponentProcess;
import com.dratetor.router.process.EventMethodProcess;

import sdk.proxy.component.PermissionComponentNew;

public class PermissionComponentNewMediator {

    private static PermissionComponentNew component;

    public static synchronized void init() {
		// Later calls return early, so registration happens once; synchronized stops two threads
		// from both creating the component.
		if (component == null) {
			component = new PermissionComponentNew();
		} else {
			return;
		}
		
		ComponentProcess.initComponent(component, 100000);
		
		ComponentProcess.adjustComponent(component, "default", "");
		
		// Records are separated by backticks and fields by semicolons; each record links a name,
		// such as event_request_permission, to a component method like gameCheckPermission.
		EventMethodProcess.initEvent("doHasSelfPermissions;doHasSelfPermissions;Params;0;3;params;`event_has_self_permission;doHasSelfPermissions;Params;0;3;params;`doRequestPermissions;gameCheckPermission;Params;0;3;params;`event_request_permission;gameCheckPermission;Params;0;3;params;`doOpenPermissionSetting;doOpenPermissionSetting;;0;3;;`event_open_permission_setting;doOpenPermissionSetting;;0;3;;", component);
	}

    public static synchronized void initAutowired() {
		AutowiredProcess.initAutowired("gdtProtocol;", component, "com.dratetor.router.protocol.function.GdtProtocol;");
	}
}
