package com.fenririo.SimpleInject;

//Result接口,操作执行结果
 public interface Result {}
