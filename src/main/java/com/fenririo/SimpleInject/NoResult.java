package com.fenririo.SimpleInject;

//NoResult 实现了Result这个接口的类
 public class NoResult implements Result {

}
