/*
 * Storage hook that OperationWorker calls with an operation's Log after it runs.
 */
package com.fenririo.SimpleInject;

import com.fenririo.tools.Log;

//LogStore 接口只有一个方法即:存储log信息，目前只有数据库,文件两种存储方式
public interface LogStore {
    public void storeLog(Log log);
}
