/*
 * Maps an integer type code to a new ShareAbstract subclass instance. The singleton holds only the
 * factory; each create call builds a fresh platform object.
 */
package com.bridefen.share;

import android.content.Context;

/**
 * 按类型创建分享平台实例的单例工厂
 */
public class ShareFactory{
	
	private static ShareFactory instance;
	
	private ShareFactory(){}
	
	/**
	 * Creates the factory on the first call and returns that same object afterwards.
	 */
	public static ShareFactory getInstance(){
		if(instance == null){
			instance = new ShareFactory();
		}
		return instance;
	}
    
    /**
     * Codes 1 to 7 select the classes in case order, for example 7 gives a ShareTwitter. Any other
     * code leaves share null, so callers must check the result.
     */
    public ShareAbstract create(Context context,int type){
    	ShareAbstract share = null;
        switch(type){
            case 1:{
        		share = new ShareWeibo(context);
                break;
            }
            case 2:{
        		share = new TencentWeiboShare(context);
                break;
            } 
            case 3:{
        		share = new RenrenShare(context);
                break;
            }
            case 4:{
        		share = new ShareSender(context);
                break;
            }
            case 5:{
        		share = new QqShare(context);
                break;
            }
            case 6:{
    			share = new FacebookShare(context);
                break;
            }
            case 7:{
    			share = new ShareTwitter(context);	
                break;
            }
        }
		return share;
    }
}
