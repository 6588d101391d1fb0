/*
 * Startup component that reads the cache flags from configuration and turns caching off when
 * system.use_cache is missing or "false". When the /temp/cache/ directory exists and file caching
 * is on, it deserializes one CacheElement per directory entry into the shared cache. The context's
 * use-file-cache flag is set to true only on that path.
 */
package com.fenririo.sysComponents;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.cache.CacheElement;
import com.fenririo.cache.CacheManager;
import com.fenririo.cache.ICache;
import com.fenririo.log.Log;
import com.fenririo.vfs.File;
import com.fenririo.vfs.FileUnit;
import com.fenririo.vfs.VFS;

import java.io.ObjectInputStream;

public class CacheComponent implements Component {
	@Override
	public void init() {
        File cacheDir = VFS.getFile("/temp/cache/");
        String useFileCache = BreadthFrameworkContext.getValue("system.use_file_cache");    // 从配置文件中获得是否使用文件Cache的标记
        String useCache = BreadthFrameworkContext.getValue("system.use_cache");

        // A missing key counts as "false"; any other value leaves the use-cache setting untouched.
        if(useCache == null || "false".equals(useCache))
        	BreadthFrameworkContext.breadthFrameworkContent().setUseCache(false);
        ICache cache = CacheManager.getCacheInstance();
        if(cacheDir.exists()){   //如果Cache路径存在，则从Cache文件中读入Cache元素
        	if(useFileCache != null && !"false".equals(useFileCache)){
        		FileUnit[] units = cacheDir.list();
        		ObjectInputStream in = null;
        		try{
        			for(int i = 0; i < units.length; i++){
        				File file = VFS.getFile(units[i].getName());
        				in = new ObjectInputStream(file.getInputStream());
        				CacheElement element = (CacheElement)in.readObject();
        				cache.putPersistenceElement(element);
        				in.close();
        				in = null;
        			}
        		}catch(Exception e){
        			// The first entry that fails to open or deserialize ends the loop, so later
        			// entries are not loaded, yet the flag below is still set to true.
        			e.printStackTrace();
        			try{
        				if(in != null)
        					in.close();
        			}catch(Exception ce){
        				ce.printStackTrace();
        			}
        		}
        		BreadthFrameworkContext.breadthFrameworkContent().setUseFileCache(true);
        		Log.infoMessage("Cache Initialization Finished~!");
        	}else
        		BreadthFrameworkContext.breadthFrameworkContent().setUseFileCache(false);
        }else{
        	BreadthFrameworkContext.breadthFrameworkContent().setUseFileCache(false);
        }
	}
}
