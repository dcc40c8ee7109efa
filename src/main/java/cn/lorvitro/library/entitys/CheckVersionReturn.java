package cn.lorvitro.library.entitys;

/**
 * Only the result code is read.
 */
public class CheckVersionReturn extends BaseReturn {
}
