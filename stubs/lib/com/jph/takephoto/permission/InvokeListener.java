package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Stand-in for the TakePhoto library (not served here): asked before each TakePhoto call; the
 * call goes ahead unless the answer is {@link PermissionManager.TPermissionType#WAIT}.
 */
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
