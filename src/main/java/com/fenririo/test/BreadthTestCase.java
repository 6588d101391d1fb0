package com.fenririo.test;

import com.fenririo.XMLConfigManager;
import com.fenririo.log.Log;

import java.io.File;

import junit.framework.TestCase;

/**
 * 需要借助Breadth框架组件的测试用例类<br>
 * 完成环境初始化，初始化其他组件<br>
 *
 */
public abstract class BreadthTestCase extends TestCase {

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		
		//初始化binroot
		// The classpath root is where the config files are searched for and the base path given to
		// the config manager; the URI gives its path decoded.
		String root = BreadthTestCase.class.getResource("/").toURI().getPath();
		Log.debugMessage(new StringBuffer("bin root: ").append(root).toString());
		String[] configFiles = getFile(root);
		for(int i = 0; i < configFiles.length; i++)
			Log.debugMessage(new StringBuffer("config file[").append(i+1).append("]: ").append(configFiles[i]).toString());
		// getFile returns null when root is not a directory, and the logging loop above then
		// throws.
		XMLConfigManager.initConfigManager(root, configFiles);
	}

	/**
	 * 获得需要初始化的相关模块的配置文件
	 * @param root bin根目录
	 * @return 配置文件路径数组
	 */
	public String[] getFile(String root){
		File dir = new File(root);
		if(!dir.isDirectory())
			return null;
		String[] names = dir.list();
		// The two core files always come first, followed by each mod_*.xml file in the order
		// dir.list gives them.
		String configs = "breadthframework.xml,breadthframework_mod_core.xml,";
		for(int i = 0; i < names.length; i++){
			String filename = names[i];
			if(filename.length()>= 4){
				boolean startsWithMod = names[i].substring(0,4).equals("mod_");
				boolean endsWithXml = names[i].endsWith(".xml");
				if(startsWithMod && endsWithXml){
					configs = new StringBuffer(configs).append(filename).append(",").toString();
				}
			}
		}
		// Removes the trailing comma. For mod_a.xml the result is three names: the two core files
		// and mod_a.xml.
		configs = configs.substring(0, configs.length()-1);
		return configs.split(",");
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	final protected void tearDown() throws Exception {
		super.tearDown();
	}

}
