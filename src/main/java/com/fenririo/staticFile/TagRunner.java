/*
 * Runs one template tag. It instantiates the tag class named by configuration "staticfile.tags."
 * plus the tag name and gives it the shared parameters. Each tag attribute goes to the matching
 * public setter, converted to long or int when the setter takes one. The tag is then initialised
 * and started, and its written output is returned.
 */
package com.fenririo.staticFile;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.ConfigNode;
import com.fenririo.template.TemplateTag;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

public class TagRunner {
	private TemplateTag tag = null;
	
	private String cachefront = "StaticFileTagObject.";
	
	private Hashtable params = new Hashtable();
	
	private Method[] ms = null;
	
	public TagRunner(TemplateTag tag){
		this.tag = tag;
	}
	
	/**
	 * 设置参数
	 * @param params 参数
	 */
	public final void setParams(Hashtable params){
		this.params = params;
	}
	
	/**
	 * 按配置<code>staticfile.tags.</code>+标签名创建标签类实例，返回其输出内容
	 */
	public String getData(){
		String tagName = tag.getTagName();
		
		ConfigNode node = BreadthFrameworkContext.getNode("staticfile.tags."+tagName);
		
		
		StaticFileTag t = null;
		String cp = node.getValue();

		if(t == null){
			try {
				Class c = Class.forName(cp);
				t = (StaticFileTag)c.newInstance();
			} catch (ClassNotFoundException e) {
				System.out.println("Class \"" + cp + "\" not found.");
			}catch (InstantiationException e){
				System.out.println("Class \"" + cp + "\" Instance failed(InstantiationException).");
			}catch (IllegalAccessException e){
				System.out.println("Class \"" + cp + "\" Instance failed(IllegalAccessException).");
			}
		}
		
		if(t != null){
			// The tag gets the runner's params, then each attribute through its setter.
			t.setParams(params);
			ms = t.getClass().getMethods();
			Enumeration names = tag.getTagAttributes().keys();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				// Attribute "pageSize" maps to setPageSize. The first public method with that name
				// is used, whatever its parameters.
				Method m = getMethod("set" + name.substring(0, 1).toUpperCase() + name.substring(1));
				try {
					// A missing setter drops the attribute. A bad number or a failed call is
					// printed, and the next attribute is tried.
					if (m != null)
						m.invoke(t, new Object[] { convertData(tag.getTagAttributeValue(name), m.getParameterTypes()[0]) });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// init follows the setters so that a template attribute is already set when the
			// template is loaded.
			t.init();
			t.doStartTag();
		}
		// Throws NullPointerException when creation failed.
		return t.getData();
	}
	
	private Method getMethod(String methodName){
		for(int i = 0; i < ms.length; i ++){
			Method m = ms[i];
			String name = m.getName();
			if(name.equals(methodName))
				return m;
		}
		return null;
	}
	
	private Object convertData(String d, Class type){
		String name = type.getName();
		
		 if("java.lang.Long".equals(name) 
				 || type == long.class)
			 return Long.valueOf(d);
		 else if("java.lang.Integer".equals(name) 
				 || type == int.class)
			 return Integer.valueOf(d);
			 return d;
	}
}
