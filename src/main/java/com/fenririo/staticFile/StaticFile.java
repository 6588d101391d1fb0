/*
 * Builds one static file. Each {name} placeholder in the path is filled from the parameters. Each
 * tag in the named template is replaced with output from its configured tag class. The finished
 * text is handed to a background writer under the application root. Returns false, writing
 * nothing, when a placeholder has no parameter, the template cannot be loaded, or a tag fails.
 */
package com.fenririo.staticFile;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.template.Template;
import com.fenririo.template.TemplateTag;

import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 静态文件生成类
 * 由模板名称与静态文件路径生成一个静态文件
 */
public class StaticFile {

	private String templateName = "";

	private String filePath = "";

	private Template template = null;

	private Hashtable params = new Hashtable();

	/**
	 * 获取参数
	 * @return - 参数
	 */
	public final Object getParameter(String key) {
		return params.get(key);
	}

	/**
	 * 设置参数
	 * @param params 参数
	 */
	public final void setParams(Hashtable params) {
		// The map is kept by reference, so later changes made by the caller are seen here.
		this.params = params;
	}

	public StaticFile(String templateName, String staticFilePath) {
		this.templateName = templateName;
		filePath = staticFilePath;
	}

	/**
	 * 保存到静态文件。 读取模板中的所有标签，由配置<code>staticfile.tags</code>中对应的标签类生成内容并填充，
	 * 再写入静态文件。
	 */
	public final boolean saveToStaticFile() {
		// Null when the path has a placeholder with no matching parameter, and nothing is saved.
		String fileName = convertFileName();
		StaicFileTemplateStore sf = new StaicFileTemplateStore();
		Template t = sf.getTemplate(templateName);
		if (t == null || fileName == null)
			return false;
		List l = t.getTags();
		TemplateTag tt = null;
		String s = null;
		try{
			for (int i = 0; i < l.size(); i++) {
				tt = (TemplateTag) l.get(i);

				// Each tag gets a new runner, and every runner gets the same parameter map.
				TagRunner tr = new TagRunner(tt);
				tr.setParams(params);
				s = tr.getData();
				t.fillData(tt.getTagContent(), s);
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}

		// True here means the write was queued, not finished.
		SaveToStaticFile.saveStaticFile(BreadthFrameworkContext.getROOT()
				+ fileName
				, t.toString());

		return true;
	}

	/**
	 * 将路径中的{参数名}替换为参数值
	 */
	private String convertFileName() {
		String fileName = filePath;
		// Example: path "/news/{id}.html" with parameter id 42 becomes "/news/42.html". Every
		// occurrence of a placeholder is replaced at once.
		Pattern pattern = Pattern.compile("\\{[a-zA-Z_0-9]*\\}");
		Matcher m = pattern.matcher(fileName);
		while (m.find()) {
			String s = m.group();
			String key = s.substring(1, s.length() - 1);
			Object v = getParameter(key);
			if (v == null)
				return null;
			// The value is put in as it is, so a $ or \ in it stays in the name.
			fileName = fileName.replace(s, v.toString());
		}

		return fileName;
	}

	protected final DataBaseProvide getDataBaseProvider() {
		return DataBaseProvide.getNewInstance();
	}

	protected String getFilePath() {
		return filePath;
	}

	protected void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
