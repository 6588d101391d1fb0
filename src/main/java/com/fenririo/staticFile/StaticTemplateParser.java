package com.fenririo.staticFile;

/**
 * 静态模板解析器
 */
public class StaticTemplateParser {
}
