/*
 * Describes one tag found by Template: its full text, the parts before and after the colon, its
 * attributes, and its offsets in the template content.
 */
package com.fenririo.template;

import java.util.Hashtable;

/**
 * 模板标签<br>
 * 写作&lt;filter:name attr="value" .../&gt;，如&lt;sysTag:config name="system.title"/&gt;
 */
public class TemplateTag {
	private String tagContent;
	private String tagFilterName;
	private String tagName;
	private Hashtable attributes;
	/**
	 * 标签在模板内容中的起止位置
	 */
	int start;
	/**
	 * The end offset is exclusive, one past the tag's last character as Matcher.end() gives it.
	 * Template reads both offsets directly to splice in values.
	 */
	int end;

	TemplateTag(String tagContent, String tagFilterName, String tagName, Hashtable attributes, int start, int end) {
		this.tagContent = tagContent;
		this.tagFilterName = tagFilterName;
		this.tagName = tagName;
		this.attributes = attributes;
		this.start = start;
		this.end = end;
	}

	/**
	 * @return 标签全文
	 */
	public String getTagContent() {
		return tagContent;
	}

	/**
	 * @return 冒号前的部分，如sysTag
	 */
	public String getTagFilterName() {
		return tagFilterName;
	}

	/**
	 * @return 冒号后的部分，如config
	 */
	public String getTagName() {
		return tagName;
	}

	/**
	 * @return 属性值，没有该属性时为""
	 */
	public String getTagAttributeValue(String name) {
		String value = (String) attributes.get(name);
		return value == null ? "" : value;
	}

	/**
	 * @return 属性名与属性值
	 */
	public Hashtable getTagAttributes() {
		// The returned table is the tag's own, so changes to it show in getTagAttributeValue.
		return attributes;
	}
}
