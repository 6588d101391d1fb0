package com.fenririo.dbp;

/**
 * 
 *节点接口，内部使用，外部不要去使用
 * 
 *
 */
public interface IBean {
}
