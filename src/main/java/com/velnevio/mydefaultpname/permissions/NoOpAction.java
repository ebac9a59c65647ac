package com.velnevio.mydefaultpname.permissions;

/**
 * A {@link PermissionAction} which doesn't
 * actually do anything at all.
 */
public final class NoOpAction implements PermissionAction {

	@Override
	public final int getType() {
		// The only type here other than 1.
		return -1;
	}

	@Override
	public final void onGranted() {/* NO-OP */}

	@Override
	public final void onDenied() {/* NO-OP */ }

}
