package com.fenririo;

import com.fenririo.log.Log;
import com.fenririo.sysComponents.CacheComponent;
import com.fenririo.sysComponents.ModuleComponent;
import com.fenririo.sysComponents.ScheduledTasksComponent;

import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 通过解析xml文件,获取配置项信息<br>
 * 目前只能实现将节点信息读取且不支持热修改
 */
public class XMLConfigManager {

	/**
	 * Built only once; later calls to initConfigManager keep the first root and file list.
	 */
	private static XMLConfigManager config = null;

	/**
	 * Set once a config file has failed to parse.
	 */
	private boolean failed = false;

	/**
	 * 真正的初始化,传入读取xml配置文件的根路径,并读取指定的配置文件
	 * 
	 * @param root
	 * @param fileName
	 */
	public static void initConfigManager(String root, String[] fileName) {
		if (config == null) {
			config = new XMLConfigManager(root, fileName);
			BreadthFrameworkContext.breadthFrameworkContent().setRoot(root);
		}
		// The components are initialized on every call, even when the config was already built.
		new CacheComponent().init();
		new ModuleComponent().init();
		new ScheduledTasksComponent().init();
		Log.infoMessage("BreadthFramework Initialization Complete. ConfigNode size: " + BreadthFrameworkContext.breadthFrameworkContent().size());
	}

	/**
	 * 调试用函数
	 */
	public static void printConfigManager() {
		BreadthFrameworkContext.testInit();
		Enumeration names = BreadthFrameworkContext.breadthFrameworkContent().names();
		while (names.hasMoreElements()) {
			String key = (String) names.nextElement();
			ConfigNode cn = BreadthFrameworkContext.breadthFrameworkContent().get(key);
			System.out.println(cn.getPath() + "=" + cn.getValue());
		}
	}

	private XMLConfigManager(String path) {
		buildConfigNode(path);
	}

	private XMLConfigManager(String root, String[] files) {
		//TODO<root、配置文件名> Validate
		for (int i = 0; i < files.length; i++) {
			// File names start with "/" (for example "/WEB-INF/mod_a.xml"), so they are appended
			// directly to the root.
			File f = new File(root + files[i].trim());
			if (f.exists()) {
				buildConfigNode(root + files[i].trim());
			} else {
				Log.errorMessage("File not Found \"" + root + files[i].trim() + "\" !");
			}
		}
	}

	/**
	 * A parse failure is logged and sets init to false, and a later file that parses leaves it so.
	 */
	private void buildConfigNode(String path) {
		SAXReader saxReader = new SAXReader();
		try {
			Document document = saxReader.read(new File(path));
			buildConfigNode(
				(Element) document.selectSingleNode("//breadthframework"), "");
			BreadthFrameworkContext.breadthFrameworkContent().setInit(!failed);
		} catch (Exception e) {
			failed = true;
			e.printStackTrace();
			BreadthFrameworkContext.breadthFrameworkContent().setInit(false);
			Log.errorMessage("Breadth Framework Initialization Failed ! " + e.getMessage());
			BreadthFrameworkContext.breadthFrameworkContent().setErrorMessage(e.getMessage());
		}
	}

	/**
	 * Registers each element under a dotted path built from the "name" attributes of its
	 * ancestors; elements with an empty path are not registered. Returns the node, which holds
	 * the nodes of its child elements.
	 */
	private ConfigNode buildConfigNode(Element element, String parentPath) {
		ConfigNode cn = new ConfigNode();
		cn.setNodeName(element.getName());
		cn.setPath(parentPath);
		if (element.attribute("name") != null) {
			cn.setName(element.attributeValue("name"));
			// The top element keeps an empty path even when it has a name, so its name only
			// becomes the prefix for its children, as in "operation.save".
			if (!parentPath.equals("")) {
				cn.setPath(parentPath + "." + cn.getName());
			}
		}
		if (element.attribute("value") != null) {
			cn.setValue(element.attributeValue("value"));
		}
		if (!"".equals(cn.getPath()))
			BreadthFrameworkContext.breadthFrameworkContent().put(cn.getPath(), cn);
		if (element.elementIterator().hasNext()) {
			Iterator it = element.elementIterator();
			String pp = "";
			// Without a path, the children use this node's name as their prefix; an unnamed node
			// gives them none.
			if (cn.getPath().equals("")) {
				pp = cn.getName();
			} else {
				pp = cn.getPath();
			}
			while (it.hasNext()) {
				//subElement
				Element son = (Element) it.next();
				cn.addChild(this.buildConfigNode(son, pp));
			}
		}
		return cn;

	}

}
