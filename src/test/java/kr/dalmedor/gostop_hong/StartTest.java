package kr.dalmedor.gostop_hong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalmedor.Assist.S;
import com.dalmedor.Scene.Scene_Loading;
import com.dalmedor.Scene.Scene_Optin;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;

public class StartTest extends GameTestBase
{
	@Test
	public void AppStartsOnTheLoadingSceneWithTheFirstSceneOverIt() throws Exception
	{
		m_Server.setNotice("오늘의 공지");
		m_Server.setPopupFlags(0, 1, 0, 0, 0);

		Start();

		assertTrue(Scene() instanceof Scene_Optin);
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) == Scene());
		WaitFor("the notice text and popup flag", () -> "오늘의 공지".equals(S.G().m_sGongjiText) && S.G().m_iGongjiPopup == 1);
		WaitFor("the start log", () -> m_Server.getLogs().size() == 1);
	}
}
