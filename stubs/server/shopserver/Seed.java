// The seeded catalogue and demo member of the shop server replacement (ShopServer). Plain made-up
// data: stores with tags, a category tree, goods with specs, stock and prices in points + money,
// home modules, flash sales, hot words, points cards and offline cards.
package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

final class Seed {
	private Seed() {}

	static final byte[] APK = "PK\u0003\u0004 stand-in update package of the shop app".getBytes(StandardCharsets.ISO_8859_1);
	static final String[][] EXPRESS = {{"sf", "SF Express"}, {"zto", "ZTO Express"}, {"yto", "YTO Express"}};

	// id|name|scName|grade|shipping fee (cents)|free above (cents)|tags
	static final String[] STORES = {
			"1|Green Valley Foods|Food|1|0|0|1,3",
			"2|Pixel Digital|Digital|2|600|9900|2",
			"3|Home Comfort|Home|1|600|9900|1,2"};
	static final String[] TAGS = {"1|Popular", "2|New", "3|Local"};
	// gcId|parent|name
	static final String[] CATEGORIES = {
			"1||Food", "2||Digital", "3||Home",
			"11|1|Snacks", "111|11|Nuts", "112|11|Cookies", "12|1|Drinks", "121|12|Tea", "122|12|Coffee",
			"21|2|Phone accessories", "211|21|Cables", "212|21|Cases", "22|2|Audio", "221|22|Earphones",
			"31|3|Textiles", "311|31|Towels", "312|31|Bedding", "32|3|Kitchen", "321|32|Cups"};
	// commonId|store|gcId|name|points|cents|market cents|stock per SKU|sales|added days ago|specs (Name:a,b;Name:c,d)
	static final String[] GOODS = {
			"101|1|111|Roasted Almonds|100|0|2990|40|320|30|Weight:250g,500g",
			"102|1|112|Butter Cookies|60|0|1590|80|210|3|",
			"103|1|121|Green Tea|80|500|3800|60|150|20|",
			"104|1|122|Drip Coffee Box|120|990|4500|30|90|8|",
			"105|2|211|USB-C Cable|50|990|2900|100|400|25|Color:Black,White",
			"106|2|212|Phone Case|90|1990|5900|25|75|5|Color:Clear,Black;Model:A,B",
			"107|2|221|Wired Earphones|200|3900|9900|15|60|40|",
			"108|3|311|Bath Towel|150|1200|4900|20|180|15|Color:Blue,White;Size:M,L",
			"109|3|312|Cotton Bed Sheet|300|5900|15900|10|40|2|Size:Single,Double",
			"110|3|321|Ceramic Mug|70|850|2500|35|260|12|Color:Red,Blue",
			"111|3|311|Hand Towel Set|40|0|1900|50|130|6|",
			"112|2|221|Bluetooth Speaker|500|9900|29900|0|20|1|",
			"113|1|112|Rice Crackers|30|0|990|70|10|9|"};
	static final String[] HOT_WORDS = {"Towel", "Tea", "Cable", "Mug"};
	// id|name|points|cents|description
	static final String[] CARDS = {"1|Silver points card|100|1000|100 points for your account, added when paid.",
			"2|Gold points card|500|4500|500 points for your account, added when paid."};
	// card number|password|points
	static final String[] OFFLINE_CARDS = {"8800000001|123456|200", "8800000002|654321|500"};

	static void seed(ShopServer s) {
		for (String line : STORES) {
			String[] f = line.split("\\|");
			ShopServer.Store st = new ShopServer.Store();
			st.id = f[0]; st.name = f[1]; st.scName = f[2]; st.grade = f[3];
			st.fee = Long.parseLong(f[4]); st.freeAbove = Long.parseLong(f[5]);
			st.tags.addAll(Arrays.asList(f[6].split(",")));
			st.logo = s.img("store-" + st.id);
			st.phone = "0571-8800000" + st.id;
			st.address = st.id + " Market Street, Hangzhou";
			st.zip = "31000" + st.id;
			s.stores.put(st.id, st);
		}
		for (String line : TAGS) s.storeTags.put(line.split("\\|")[0], line.split("\\|")[1]);
		for (String line : CATEGORIES) {
			String[] f = line.split("\\|");
			s.categories.put(f[0], new String[]{f[1].isEmpty() ? null : f[1], f[2]});
		}
		for (String line : GOODS) {
			String[] f = line.split("\\|", -1);
			ShopServer.Goods g = new ShopServer.Goods();
			g.id = f[0]; g.storeId = f[1]; g.gcId = f[2]; g.name = f[3];
			g.salenum = Integer.parseInt(f[8]);
			g.added = s.started - Long.parseLong(f[9]) * 86400000L;
			if (!f[10].isEmpty()) {
				String[] groups = f[10].split(";");
				g.specNames = new String[groups.length];
				g.options = new String[groups.length][];
				for (int i = 0; i < groups.length; i++) {
					g.specNames[i] = groups[i].split(":")[0];
					g.options[i] = groups[i].split(":")[1].split(",");
				}
			}
			// One SKU per combination of options, ids commonId*10+1, +2, ...
			java.util.List<String> specs = new ArrayList<>();
			specs.add("");
			for (String[] opts : g.options) {
				java.util.List<String> next = new ArrayList<>();
				for (String pre : specs) for (String o : opts) next.add(pre.isEmpty() ? o : pre + "/" + o);
				specs = next;
			}
			for (int i = 0; i < specs.size(); i++) {
				ShopServer.Sku k = new ShopServer.Sku();
				k.id = g.id + (i + 1);
				k.g = g; k.spec = specs.get(i);
				k.points = Integer.parseInt(f[4]) + (i > 0 && f[3].contains("Almonds") ? 80 : 0);
				k.cents = Long.parseLong(f[5]);
				k.market = Long.parseLong(f[6]);
				k.stock = Integer.parseInt(f[7]);
				g.skus.add(k);
				s.skus.put(k.id, k);
			}
			s.goods.put(g.id, g);
		}
		s.modules.put("1", Arrays.asList("108", "101", "105", "110", "103", "107"));
		s.modules.put("2", Arrays.asList("112", "109", "106", "104", "111", "102"));
		s.indexPages.put("1", Arrays.asList("101", "103", "108", "110", "105", "104", "102", "109"));
		s.actives.put("1", Arrays.asList("110", "111", "104"));
		s.actives.put("2", Arrays.asList("101", "102"));
		s.activeInfo.put("1", new String[]{"Kitchen week", "Mugs, towels and coffee at sale prices"});
		s.activeInfo.put("2", new String[]{"Snack weekend", "Nuts and cookies, starting soon"});
		long day = 86400000L;
		s.activeTimes.put("1", new long[]{s.started - day, s.started + 6 * day});
		s.activeTimes.put("2", new long[]{s.started + day, s.started + 3 * day});
		s.hotWords.addAll(Arrays.asList(HOT_WORDS));
		for (String line : CARDS) {
			String[] f = line.split("\\|");
			ShopServer.Card c = new ShopServer.Card();
			c.id = f[0]; c.name = f[1]; c.point = Integer.parseInt(f[2]); c.cents = Long.parseLong(f[3]); c.desc = f[4];
			s.cards.put(c.id, c);
		}
		for (String line : OFFLINE_CARDS) {
			String[] f = line.split("\\|");
			ShopServer.OfflineCard oc = new ShopServer.OfflineCard();
			oc.no = f[0]; oc.pwdMd5 = ShopServer.md5(f[1]); oc.point = Integer.parseInt(f[2]);
			s.offlineCards.put(oc.no, oc);
		}
		seedMember(s);
	}

	/** The demo member 13800000000, password 123456 (stored as the app sends it: md5(md5(text)) in hex). */
	static void seedMember(ShopServer s) {
		ShopServer.Member mb = s.newMember("13800000000", ShopServer.md5(ShopServer.md5("123456")));
		mb.name = "Demo Buyer";
		mb.truename = "Demo Buyer";
		ShopServer.Address a = new ShopServer.Address();
		a.id = ++s.addressSeq; a.name = "Demo Buyer"; a.phone = "13800000000";
		a.provId = "33"; a.cityId = "3301"; a.areaId = "330106";
		a.provText = "Zhejiang"; a.cityText = "Hangzhou"; a.areaText = "Xihu"; a.info = "8 Lake Road"; a.def = true;
		mb.addresses.add(a);
		s.addLedger(mb, 2000, "Welcome points", "4");
		long now = System.currentTimeMillis(), day = 86400000L;
		s.addReward(mb, 700, now - 3 * day);
		s.addReward(mb, 500, now - day);
		mb.handheld -= 200;
		mb.vouchers.add(ShopServer.m("amount", "200", "applyTime", now - 2 * day, "status", "2"));
		mb.favGoods.add("108");
		mb.favStores.add("2");
		// One order in each state: 10 unpaid, 20 paid, 30 shipped, 40 to evaluate, 40 evaluated.
		String[][] seeded = {{"1", "1021", "1", "10"}, {"2", "1051", "1", "20"}, {"3", "1101", "2", "30"}, {"1", "1031", "1", "40"}, {"3", "1081", "1", "40"}};
		for (int i = 0; i < seeded.length; i++) {
			ShopServer.Order o = s.newOrder(mb, s.stores.get(seeded[i][0]), s.nextPaySn(), a);
			ShopServer.Line l = s.addLine(o, s.skus.get(seeded[i][1]), Integer.parseInt(seeded[i][2]));
			o.ship = ShopServer.shipFee(o.s, o.cash);
			o.addTime = now - (10 - i) * day;
			o.state = seeded[i][3];
			if (!o.state.equals("10")) {
				o.payCode = o.cash == 0 ? "voucherpay" : "wxpay";
				o.tradeNo = "T" + o.paySn;
				o.payTime = ShopServer.time(o.addTime + 60000, "yyyy-MM-dd HH:mm:ss");
			}
			if (o.state.equals("30") || o.state.equals("40")) {
				o.expressName = "SF Express";
				java.util.List<Object> trail = new ArrayList<>(Arrays.asList(
						ShopServer.m("code", "Delivered to the receiver", "name", ShopServer.time(o.addTime + 2 * day, "yyyy-MM-dd HH:mm:ss")),
						ShopServer.m("code", "Out for delivery", "name", ShopServer.time(o.addTime + day + 3600000, "yyyy-MM-dd HH:mm:ss")),
						ShopServer.m("code", "Picked up by SF Express", "name", ShopServer.time(o.addTime + day, "yyyy-MM-dd HH:mm:ss"))));
				if (o.state.equals("30")) trail.remove(0);
				o.expressDetail = ShopServer.json(ShopServer.m("children", trail));
			}
			if (i == 4) {
				o.eval = "1";
				s.evaluate(l.sku, mb, "Soft and thick, dries quickly. Good value.", o.addTime + 3 * day);
			}
		}
	}
}
