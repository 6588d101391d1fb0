/*
 * Wraps one operation: the worker builds it through FileOperationFactory from a config key or a
 * class, forwards parameters and outputs, then runs it. After execute, it adds the result's class
 * name to the operation's Log and hands that Log to the LogStore named by the "log.store" config
 * value. The class-based constructor sets up no store, so its runs are never persisted.
 */
package com.fenririo.SimpleInject;

import com.fenririo.BreadthFrameworkContext;

//包装操作:执行操作，记录log，并返回操作结果
public class OperationWorker {
    private IOperation operation;
    private LogStore logStore;
    /**
     * Static, so once "log.store" is found empty, every later worker skips the lookup and stores
     * nothing.
     */
    private static boolean doLog = true;
    /**初始化log的存储方法 */
    private void initLogStore() {
        if (logStore == null)
            try {
                if(!doLog)
                    return;
                String storeValue = BreadthFrameworkContext.getValue("log.store");
                if(storeValue==null||storeValue.equals("")){
                    doLog = false;
                    return;
                }
                // The named class needs a public no-arg constructor and must implement LogStore.
                // Any failure is printed and leaves logStore null, so logs are then not stored.
                logStore = (LogStore) Class.forName(storeValue)
                        .newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    /**初始化操作类的实现通过操作工厂把操作的key传进去*/
    private void initOperationInstance(String key) {
        //这里的FileOperationFactory()类实现了操作工厂的方法即createOperation()方法
        FileOperationFactory factory = new FileOperationFactory();
        // The factory returns null when the framework is not initialised or creation fails, which
        // leaves operation null.
        operation = factory.createOperation(key);
    }
    /** 直接通过类创建操作实例*/
    private void initOperationInstance(Class cl) {
        FileOperationFactory factory = new FileOperationFactory();
        operation = factory.createOperation(cl);
    }
    /**初始化logstore和操作*/
    public OperationWorker(final String key) {
        initLogStore();
        initOperationInstance(key);
    }
    /**通过类创建操作包装,不初始化logstore*/
    public OperationWorker(Class cl) {
        // No LogStore is created here, so execute builds the Log but never stores it.
        initOperationInstance(cl);
    }
    /**在操作中添加自己需要的参数*/
    public void addParameter(String name, Object value) {
        operation.addParameter(name, value);
    }
    /**获得操作的输出值*/
    public Object getOutputValue(String name) {
        return operation.getOutputValue(name);
    }
    /**具体执行操作的方法*/
    public Result execute() throws OpertionException  {
        Result r = operation.execute();
        if (operation.getLog() != null) {
            // The Log gains a "result" entry, such as the NoResult class name, before it is
            // stored.
            operation.getLog().addParameter("result", r.getClass().getName());
            if (logStore != null) {
                logStore.storeLog(operation.getLog());
            }
        }
        return r;
    }
    /**获得操作*/
    public IOperation getOperation() {
        return operation;
    }
}
