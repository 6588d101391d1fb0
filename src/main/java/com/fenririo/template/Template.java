/*
 * Fills tag placeholders in a text template. Tags are found lazily with the TAG pattern and kept
 * in order with their start and end offsets. fillData records a string for each tag object.
 * getTemplateContent rebuilds the text by copying the gaps between filled tags and inserting their
 * values, leaving unfilled tags as written. Filling never changes content itself, so getInstance
 * freezes the fills into a new template whose tags are found afresh.
 */
package com.fenririo.template;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 模板<br>
 * 内容中的标签(TemplateTag)可填入数据，getTemplateContent()给出填入后的内容
 */
public class Template {
	/**
	 * Only self-closing tags match. Group 1 is the part before the colon, group 2 the part after
	 * it, and group 3 the raw attribute list, each attribute written as name="value" with no quote
	 * inside the value.
	 */
	private static final Pattern TAG = Pattern
			.compile("<([A-Za-z_][\\w]*):([A-Za-z_][\\w]*)((?:\\s+[\\w.:-]+\\s*=\\s*\"[^\"]*\")*)\\s*/>");
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w.:-]+)\\s*=\\s*\"([^\"]*)\"");

	private String name = "";
	private String content = "";
	/**
	 * 内容中的标签，按出现顺序，首次使用时解析
	 */
	private ArrayList tags = null;
	/**
	 * 已填入的数据，TemplateTag -> String
	 */
	private Hashtable fills = new Hashtable();

	public Template(String name, String content) {
		this.name = name;
		this.content = content;
	}

	public Template(String content) {
		this("", content);
	}

	/**
	 * @return 以当前内容新建的模板
	 */
	public Template getInstance() {
		return new Template(name, getTemplateContent());
	}

	/**
	 * @return 内容中的标签，按出现顺序
	 */
	public List getTags() {
		if (tags == null) {
			tags = new ArrayList();
			Matcher m = TAG.matcher(content);
			while (m.find()) {
				Hashtable attributes = new Hashtable();
				Matcher a = ATTRIBUTE.matcher(m.group(3));
				// A repeated attribute name keeps its last value, since put replaces the earlier
				// one.
				while (a.find())
					attributes.put(a.group(1), a.group(2));
				tags.add(new TemplateTag(m.group(), m.group(1), m.group(2), attributes, m.start(), m.end()));
			}
		}
		return tags;
	}

	/**
	 * 以数据替换标签，null替换为空字符串
	 */
	public void fillData(TemplateTag tt, String value) {
		// Filling the same tag again replaces its value. Keys are the TemplateTag objects
		// themselves, so only tags taken from this template's getTags() take effect.
		fills.put(tt, value == null ? "" : value);
	}

	public void fillData(TemplateTag tt, Template t) {
		fillData(tt, t == null ? null : t.getTemplateContent());
	}

	/**
	 * 以数据替换"filter:name"或全文为tag的所有标签
	 */
	public void fillData(String tag, String value) {
		List l = getTags();
		for (int i = 0; i < l.size(); i++) {
			TemplateTag tt = (TemplateTag) l.get(i);
			if (tag.equals(tt.getTagFilterName() + ":" + tt.getTagName()) || tag.equals(tt.getTagContent()))
				fillData(tt, value);
		}
	}

	/**
	 * @return 填入数据后的内容
	 */
	public String getTemplateContent() {
		// With nothing filled, the content is returned without parsing any tags.
		if (fills.isEmpty())
			return content;
		StringBuffer sb = new StringBuffer(content.length());
		int last = 0;
		List l = getTags();
		for (int i = 0; i < l.size(); i++) {
			TemplateTag tt = (TemplateTag) l.get(i);
			String value = (String) fills.get(tt);
			if (value != null) {
				// Example: content "a<x:y/>b" has its tag at start 1, end 7. Filling it with "Z"
				// copies "a", appends "Z" and moves last to 7, and the tail adds "b", giving
				// "aZb".
				sb.append(content.substring(last, tt.start)).append(value);
				last = tt.end;
			}
		}
		return sb.append(content.substring(last)).toString();
	}

	public String toString() {
		return getTemplateContent();
	}
}
