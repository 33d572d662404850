/*
 * Plain stand-in for the Baidu face SDK, which is not served here. It holds only the constants the
 * app names; it is not a copy of the library.
 */
package com.baidu.idl.face.platform;

/**
 * 活体动作类型
 */
public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadRight
}
