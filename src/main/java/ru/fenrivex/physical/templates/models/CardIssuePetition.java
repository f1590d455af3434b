/*
 * Builds and drives a card-issue petition form: one branch asks for a card for the user, the other
 * for an additional card issued to another person whose details are entered. The Builder lays out
 * four template blocks and hands the model the fee and primary-card asset lists. Once the layout
 * exists, the holder combo decides which of the self and other blocks is shown, which is
 * validated, which is excluded from info and which petition code and field set are sent. The
 * holder, fee and primary-card views are cached in onLayoutCreated, so every method that reads
 * them needs that call to have happened first.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Agency;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.CardProduct;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl.Item;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class CardIssuePetition extends AbstractCustomPetitionModel {

	/**
	 * Sent by getPetitionCode: the first when the holder is the user, the second for a card issued
	 * to another person.
	 */
	private static final String PETITION_CODE_ISSUE_CARD = "ISSUE_CARD_FL";
	private static final String PETITION_CODE_ADD_CARD = "ISSUE_ADD_CARD_FL";

	public static final String FIELD_CARD_HOLDER = "card_holder";

	public static final String FIELD_FEE_ASSET = "fee_asset";
	public static final String FIELD_PRIMARY_CARD = "main_card";
	public static final String FIELD_PASSWORD = "code_word";
	public static final String FIELD_PRODUCT = "product";
	private static final String FIELD_DATE_OPEN = "date_open";
	
	/**
	 * These two keys are not template fields; they carry the fee asset id in the submitted
	 * petition and are mapped back to the fee picker in getFieldByErrorCode.
	 */
	private static final String FIELD_FEE_ACCOUNT = "account";
	private static final String FIELD_FEE_CARD = "card";

	public static final String FIELD_AGENCY = "agency";

	public static final String FIELD_DATA_LAST_NAME = "last_name_rus";
	public static final String FIELD_DATA_FIRST_NAME = "name_rus";
	public static final String FIELD_DATA_MIDDLE_NAME = "mid_name_rus";
	public static final String FIELD_DATA_GENDER = "gender";
	public static final String FIELD_DATA_DATE_OF_BIRTH = "birth_date";
	public static final String FIELD_DATA_PLACE_OF_BIRTH = "birth_place";
	public static final String FIELD_DATA_PHONE_NUMBER = "phone";

	public static final String FIELD_DOC_RESIDENT = "resident";
	public static final String FIELD_DOC_TYPE = "document_type";
	public static final String FIELD_DOC_FIRST_NAME = "name";
	public static final String FIELD_DOC_LAST_NAME = "last_name";
	public static final String FIELD_DOC_SERIAL = "document_serial";
	public static final String FIELD_DOC_NUMBER = "document_number";
	public static final String FIELD_DOC_ISSUED_BY = "document_issued_by";
	public static final String FIELD_DOC_ISSUE_DATE = "document_date";
	public static final String FIELD_DOC_UNIT = "document_code_by";

	public static final String FIELD_REG_ZIP = "index_";
	public static final String FIELD_REG_REGION_TYPE = "type_region";
	public static final String FIELD_REG_REGION = "region_";
	public static final String FIELD_REG_DISTRICT_TYPE = "type_district";
	public static final String FIELD_REG_DISTRICT = "district_";
	public static final String FIELD_REG_CITY_TYPE = "type_city";
	public static final String FIELD_REG_CITY = "city_";
	public static final String FIELD_REG_STREET_TYPE = "type_street";
	public static final String FIELD_REG_STREET = "street_";
	public static final String FIELD_REG_HOUSE = "house_";
	public static final String FIELD_REG_UNIT = "unit_";
	public static final String FIELD_REG_APARTMENT = "apartment_";

	/**
	 * Item keys of the holder combo, compared against its current value by self() and
	 * dispatchValueChanged.
	 */
	private static final String ID_SELF = "0";
	private static final String ID_OTHER = "1";

	/**
	 * Block ids: 1 holds only the holder combo, 2 the product for the self case, 3 the other
	 * person's card, data, document and registration, 4 the fields sent in both cases; only blocks
	 * 2 and 3 are shown or hidden.
	 */
	private static final int BLOCK_HOLDER = 1;
	private static final int BLOCK_SELF = 2;
	private static final int BLOCK_OTHER = 3;
	private static final int BLOCK_SHARED = 4;

	/**
	 * Cached in onLayoutCreated and null before it runs.
	 */
	private TAssetPicker fieldFeeAsset;
	private TAssetPicker fieldPrimaryCard;
	private TemplateView fieldCardHolder;

	/**
	 * Each row is a {key, label} pair that toItems turns into a combo Item with row[0] as key and
	 * row[1] as label; for document types key and label are the same text.
	 */
	private static final String[][] ITEMS_DATA_GENDER = new String[][] {
		{"M", "Мужской"},
		{"F", "Женский"},
	};

	private static final String[][] ITEMS_DOC_TYPES = new String[][] {
		{"Паспорт", "Паспорт"},
		{"Водительское удостоверение", "Водительское удостоверение"},
	};
	
	private static final String[][] ITEMS_REGION_TYPES = new String[][] {
		{"Аобл", "Автономная область"},
		{"АО", "Автономный округ"},
		{"г", "Город"},
		{"край", "Край"},
		{"обл", "Область"},
		{"округ", "Округ"},
		{"Респ", "Республика"},
		{"Чувашия", "Чувашия"},
	};
	
	private static final String[][] ITEMS_DISTRICT_TYPES = new String[][] {
		{"АО", "Автономный округ"},
		{"п", "Поселение"},
		{"р-н", "Район"},
		{"тер", "Территория"},
		{"у", "Улус"},
	};
	
	private static final String[][] ITEMS_CITY_TYPES = new String[][] {
		{"аал", "Аал"},
		{"автодорога", "Автодорога"},
		{"арбан", "Арбан"},
		{"аул", "Аул"},
		{"волость", "Волость"},
		{"высел", "Выселки(ок)"},
		{"г", "Город"},
		{"городок", "Городок"},
		{"дп", "Дачный поселок"},
		{"д", "Деревня"},
		{"ж/д_оп", "ж/д останов. (обгонный) пункт"},
		{"ж/д_будка", "Железнодорожная будка"},
		{"ж/д_казарм", "Железнодорожная казарма"},
		{"ж/д_платф", "Железнодорожная платформа"},
		{"ж/д_ст", "Железнодорожная станиция"},
		{"ж/д_пост", "Железнодорожный пост"},
		{"ж/д_рзд", "Железнодорожный разъезд"},
		{"жилзона", "Жилая зона"},
		{"жилрайон", "Жилой район"},
		{"заимка", "Заимка"},
		{"казарма", "Казарма"},
		{"кв-л", "Квартал"},
		{"кп", "Курортный поселок"},
		{"лпх", "Леспромхоз"},
		{"массив", "Массив"},
		{"м", "Местечко"},
		{"местность", "Местность"},
		{"мкр", "Микрорайон"},
		{"нп", "Населенный пункт"},
		{"остров", "Остров"},
		{"п/р", "Планировочный район"},
		{"пгт", "Поселок городского типа"},
		{"п/ст", "Поселок и(при) станция(и)"},
		{"п", "Поселок"},
		{"починок", "Починок"},
		{"п/о", "Почтовое отделение"},
		{"промзона", "Промышленная зона"},
		{"рп", "Рабочий поселок"},
		{"рзд", "Разъезд"},
		{"снт", "Садовое неком-е товарищество"},
		{"с", "Село"},
		{"с/а", "Сельская администрация"},
		{"с/о", "Сельский округ"},
		{"с/мо", "Сельское муниципальное образование"},
		{"с/п", "Сельское поселение"},
		{"с/с", "Сельсовет"},
		{"сл", "Слобода"},
		{"ст-ца", "Станица"},
		{"тер", "Территория"},
		{"у", "Улус"},
		{"х", "Хутор"},
	};
	
	private static final String[][] ITEMS_STREET_TYPES = new String[][] {
		{"аал", "Аал"},
		{"а/я", "Абонентский ящик"},
		{"аллея", "Аллея"},
		{"арбан", "Арбан"},
		{"аул", "Аул"},
		{"балка", "Балка"},
		{"берег", "Берег"},
		{"бугор", "Бугор"},
		{"б-р", "Бульвар"},
		{"бухта", "Бухта"},
		{"вал", "Вал"},
		{"въезд", "Въезд"},
		{"высел", "Выселки(ок)"},
		{"гск", "Гаражно-строительный кооперат"},
		{"горка", "Горка"},
		{"городок", "Городок"},
		{"днп", "Дачное неком-е партнерство"},
		{"д", "Деревня"},
		{"дор", "Дорога"},
		{"ж/д_оп", "ж/д останов. (обгонный) пункт"},
		{"ж/д_будка", "Железнодорожная будка"},
		{"ж/д_казарм", "Железнодорожная казарма"},
		{"ж/д_платф", "Железнодорожная платформа"},
		{"ж/д_ст", "Железнодорожная станция"},
		{"ж/д_пост", "Железнодорожный пост"},
		{"ж/д_рзд", "Железнодорожный разъезд"},
		{"жт", "Животноводческая точка"},
		{"заезд", "Заезд"},
		{"зона", "Зона"},
		{"казарма", "Казарма"},
		{"канал", "Канал"},
		{"кв-л", "Квартал"},
		{"км", "Километр"},
		{"кольцо", "Кольцо"},
		{"коса", "Коса"},
		{"лпх", "Леспромхоз"},
		{"линия", "Линия"},
		{"маяк", "Маяк"},
		{"м", "Местечко"},
		{"местность", "Местность"},
		{"мкр", "Микрорайон"},
		{"мост", "Мост"},
		{"мыс", "Мыс"},
		{"наб", "Набережная"},
		{"нп", "Населенный пункт"},
		{"н/п", "Некоммерческое партнерство"},
		{"остров", "Остров"},
		{"парк", "Парк"},
		{"переезд", "Переезд"},
		{"пер", "Переулок"},
		{"п/р", "Планировочный район"},
		{"платф", "Платформа"},
		{"пл-ка", "Площадка"},
		{"пл", "Площадь"},
		{"полустанок", "Полустанок"},
		{"п/ст", "Поселок и(при) станция(и)"},
		{"п", "Поселок"},
		{"починок", "Починок"},
		{"п/о", "Почтовое отделение"},
		{"причал", "Причал"},
		{"проезд", "Проезд"},
		{"просек", "Просек"},
		{"просека", "Просека"},
		{"проселок", "Проселок"},
		{"пр-кт", "Проспект"},
		{"проток", "Проток"},
		{"протока", "Протока"},
		{"проулок", "Проулок"},
		{"рзд", "Разъезд"},
		{"ряды", "Ряды"},
		{"сад", "Сад"},
		{"снт", "Садовое неком-е товарищество"},
		{"с", "Село"},
		{"сквер", "Сквер"},
		{"сл", "Слобода"},
		{"спуск", "Спуск"},
		{"ст", "Станция"},
		{"стр", "Строение"},
		{"тер", "Территория"},
		{"тоннель", "Тоннель"},
		{"тракт", "Тракт"},
		{"туп", "Тупик"},
		{"ул", "Улица"},
		{"уч-к", "Участок"},
		{"ферма", "Ферма"},
		{"ф/х", "Фермерское хозяйство"},
		{"х", "Хутор"},
		{"ш", "Шоссе"},
	};

	/**
	 * Collects the four lists the form needs and turns them into template blocks; every setter
	 * must be called before build(), since any list left null makes build() throw
	 * IllegalArgumentException.
	 */
	public static class Builder extends AbstractTemplateModel.Builder<CardIssuePetition> {

		private List<Asset<?>> feeAssets;
		private List<Asset<?>> primaryCards;
		private List<Item> agencies;
		private List<Item> products;

		public Builder(Context context) {
			super(context);
		}

		public void setFeeAssets(List<Asset<?>> feeAssets) {
			this.feeAssets = feeAssets;
		}

		public void setPrimaryCards(List<Asset<?>> primaryCards) {
			this.primaryCards = primaryCards;
		}

		/**
		 * Each agency becomes an Item keyed by its id and labelled by its address, so the agency
		 * combo submits the id.
		 */
		public void setAgencies(List<Agency> agencies) {
			this.agencies = I.wrap(agencies)
					.map(a -> new Item(a.id, a.address))
					.toList();
		}

		/**
		 * Each product becomes an Item keyed by its product code and labelled by its name.
		 */
		public void setProducts(List<CardProduct> products) {
			this.products = I.wrap(products)
					.map(p -> new Item(p.productCode, p.name))
					.toList();
		}

		@Override
		public CardIssuePetition build() {
			if (feeAssets == null) throw new IllegalArgumentException("feeAssets == null");
			if (agencies == null) throw new IllegalArgumentException("agencies == null");
			if (products == null) throw new IllegalArgumentException("products == null");
			if (primaryCards == null) throw new IllegalArgumentException("primaryCards == null");
			// A missing default bundle is replaced by an empty one so the resident default below
			// can always be stored.
			if (defaultValues == null) defaultValues = new Bundle();
			
			//для удобства просто везде подставим значение Да
			defaultValues.putString(FIELD_DOC_RESIDENT, "true");

			// Block order below is the order passed to addBlock: holder, self, other, shared.
			final TemplateBuilder builder = new TemplateBuilder(context);

			// The holder combo has exactly two entries, keyed ID_SELF and ID_OTHER, and its value
			// picks the branch for the whole form.
			builder.addBlock(BLOCK_HOLDER)
					.addComboNoKey(FIELD_CARD_HOLDER, R.string.card_issue_holder, Arrays.asList(
							new Item(ID_SELF, context.getString(R.string.card_issue_holder_self)),
							new Item(ID_OTHER, context.getString(R.string.card_issue_holder_other))));

			// In the self case the user picks the product directly; the other case takes it from
			// the chosen primary card instead.
			builder.addBlock(BLOCK_SELF)
					.addComboNoKey(FIELD_PRODUCT, R.string.card_issue_product, products);

			//General
			TemplateBuilder.BlockBuilder generalBlock = builder.addBlock(BLOCK_OTHER);
			// An account combo here becomes a TAssetPicker, which onLayoutCreated casts to and
			// fills via the binder registered in the constructor.
			generalBlock.addAccountCombo(FIELD_PRIMARY_CARD, R.string.card_issue_primary_card);
			//Data
			generalBlock.addEdit(FIELD_DATA_LAST_NAME, R.string.card_issue_data_last_name);
			generalBlock.addEdit(FIELD_DATA_FIRST_NAME, R.string.card_issue_data_first_name);
			generalBlock.addEdit(FIELD_DATA_MIDDLE_NAME, R.string.card_issue_data_middle_name);
			generalBlock.addComboNoKey(FIELD_DATA_GENDER, R.string.card_issue_data_gender, toItems(ITEMS_DATA_GENDER));
			generalBlock.addDate(FIELD_DATA_DATE_OF_BIRTH, R.string.card_issue_data_date_of_birth, 0);
			generalBlock.addEdit(FIELD_DATA_PLACE_OF_BIRTH, R.string.card_issue_data_place_of_birth);
			generalBlock.addPhoneEdit(FIELD_DATA_PHONE_NUMBER, R.string.card_issue_data_phone_number);
			//Document
			generalBlock.addComboNoKey(FIELD_DOC_TYPE, R.string.card_issue_doc_type, toItems(ITEMS_DOC_TYPES));
			generalBlock.addEdit(FIELD_DOC_FIRST_NAME, R.string.card_issue_doc_first_name);
			generalBlock.addEdit(FIELD_DOC_LAST_NAME, R.string.card_issue_doc_last_name);
			generalBlock.addEdit(FIELD_DOC_SERIAL, R.string.card_issue_doc_serial);
			generalBlock.addEdit(FIELD_DOC_NUMBER, R.string.card_issue_doc_number);
			generalBlock.addEdit(FIELD_DOC_ISSUED_BY, R.string.card_issue_doc_issued_by);
			generalBlock.addDate(FIELD_DOC_ISSUE_DATE, R.string.card_issue_doc_issue_date, 0);
			generalBlock.addEdit(FIELD_DOC_UNIT, R.string.card_issue_doc_unit);
			// Its default was forced to "true" above, so the box is initially checked; putString
			// replaces any value a caller supplied for this key.
			generalBlock.addCheckbox(FIELD_DOC_RESIDENT, R.string.card_issue_doc_resident);
			//Registration
			generalBlock.addEdit(FIELD_REG_ZIP, "integer", R.string.card_issue_reg_zip, 0);
			generalBlock.addComboNoKey(FIELD_REG_REGION_TYPE, R.string.card_issue_reg_region_type, toItems(ITEMS_REGION_TYPES));
			generalBlock.addEdit(FIELD_REG_REGION, R.string.card_issue_reg_region);
			generalBlock.addComboNoKey(FIELD_REG_DISTRICT_TYPE, R.string.card_issue_reg_district_type, toItems(ITEMS_DISTRICT_TYPES));
			generalBlock.addEdit(FIELD_REG_DISTRICT, R.string.card_issue_reg_district);
			generalBlock.addComboNoKey(FIELD_REG_CITY_TYPE, R.string.card_issue_reg_city_type, toItems(ITEMS_CITY_TYPES));
			generalBlock.addEdit(FIELD_REG_CITY, R.string.card_issue_reg_city);
			generalBlock.addComboNoKey(FIELD_REG_STREET_TYPE, R.string.card_issue_reg_street_type, toItems(ITEMS_STREET_TYPES));
			generalBlock.addEdit(FIELD_REG_STREET, R.string.card_issue_reg_street);
			generalBlock.addEdit(FIELD_REG_HOUSE, R.string.card_issue_reg_house);
			generalBlock.addEdit(FIELD_REG_UNIT, R.string.card_issue_reg_unit);
			generalBlock.addEdit(FIELD_REG_APARTMENT, R.string.card_issue_reg_apartment);

			// Fee payer, code word and agency sit outside blocks 2 and 3, so they stay visible
			// whichever holder is chosen.
			TemplateBuilder.BlockBuilder sharedBlock = builder.addBlock(BLOCK_SHARED);
			sharedBlock.addAccountCombo(FIELD_FEE_ASSET, R.string.card_issue_payer);
			sharedBlock.addEdit(FIELD_PASSWORD, R.string.card_issue_password);
			sharedBlock.addComboNoKey(FIELD_AGENCY, R.string.card_issue_agency, agencies);

			// Blocks and fields are read from the builder only after build() has run.
			builder.build();

			return new CardIssuePetition(context, isFrontApi, builder.getBlocks(), builder.getFields(), feeAssets, primaryCards, defaultValues);
		}

		/**
		 * Keeps the array order, so combo entries appear in the order the tables list them; an
		 * empty table gives an empty list.
		 */
		private static List<Item> toItems(String[][] itemValues) {
			List<Item> result = new ArrayList<>(itemValues.length);
			for (String[] item : itemValues) {
				result.add(new Item(item[0], item[1]));
			}
			return result;
		}
	}

	/**
	 * Registers binders keyed by field name that hand the two pickers the asset lists given to the
	 * Builder; the lambdas keep references to those lists.
	 */
	private CardIssuePetition(Context context, IsFrontApi isFrontApi, List<TemplateBlock> mBlocks, List<TemplateField> mFields, final List<Asset<?>> feeAssets, final List<Asset<?>> primaryCards, Bundle defaultValues) {
		super(context, mBlocks, mFields, defaultValues);

		dataBinders.put(FIELD_FEE_ASSET, (model, view) -> ((AssetPicker) view).setAssets(feeAssets));
		dataBinders.put(FIELD_PRIMARY_CARD, (model, view) -> ((AssetPicker) view).setAssets(primaryCards));
	}

	/**
	 * Returns the names of the fields in the hidden branch block: when the holder is the user,
	 * every name in block 3, otherwise the product field of block 2.
	 */
	@Override
	protected Set<String> getExcludedInfoFields() {
		return I.of(mBlockViews.get(self() ? BLOCK_OTHER : BLOCK_SELF)
			.getViews()).map(t -> t.getField().name).toHashSet();
	}

	@Override
	public boolean validateFields() {
		// Fee and holder are checked first and end validation at the first failure.
		if (!fieldFeeAsset.validate()) return false;
		if (!fieldCardHolder.validate()) return false;

		boolean result = true;
		// Only the visible branch block is looped over; &= does not short-circuit, so every view
		// in it is validated even after one has failed.
		for (TemplateView v : mBlockViews.get(self() ? BLOCK_SELF : BLOCK_OTHER).getViews()) {
			result &= v.validate();
		}

		return result;
	}

	/**
	 * Must run before validateFields, getPetitionFields or self(), since all of them dereference
	 * the views cached here.
	 */
	@Override
	protected void onLayoutCreated(ViewGroup layout) {
		final Context context = getContext();

		fieldCardHolder = getViewByFieldName(FIELD_CARD_HOLDER);
		// Marks the holder as required so its validate() in validateFields rejects an empty
		// choice.
		fieldCardHolder.getField().required = true;

		fieldFeeAsset = (TAssetPicker) getViewByFieldName(FIELD_FEE_ASSET);
		fieldFeeAsset.setCustomTitle(context.getString(R.string.card_issue_payer));

		fieldPrimaryCard = (TAssetPicker) getViewByFieldName(FIELD_PRIMARY_CARD);
		fieldPrimaryCard.setCustomTitle(context.getString(R.string.card_issue_primary_card));

		//by default
		updateFieldsVisibility(self());
	}

	/**
	 * On a holder change, an empty value or ID_SELF shows block 2 and hides block 3; ID_OTHER does
	 * the reverse. The base class is still told of every change, including holder changes.
	 */
	@Override
	public void dispatchValueChanged(String name, String value) {
		if (FIELD_CARD_HOLDER.equals(name)) {
			updateFieldsVisibility((TextUtils.isEmpty(value) || ID_SELF.equals(value)));
		}

		super.dispatchValueChanged(name, value);
	}

	/**
	 * Blocks 2 and 3 are always set opposite to each other, so exactly one of them is visible;
	 * blocks 1 and 4 are left alone.
	 */
	private void updateFieldsVisibility(boolean self) {
		mBlockViews.get(BLOCK_SELF).setBlockVisible(self);
		mBlockViews.get(BLOCK_OTHER).setBlockVisible(!self);
	}

	/**
	 * A null code gives null without reaching the base class.
	 */
	@Override
	public TemplateView getFieldByErrorCode(String fieldCode) {
		if (fieldCode == null) return null;

		switch (fieldCode) {
			// Both fee keys point to the single fee picker, because getPetitionFields sends the
			// fee under whichever key matches the selected asset's type.
			case FIELD_FEE_ACCOUNT:
			case FIELD_FEE_CARD:
				return fieldFeeAsset;
			default:
				return super.getFieldByErrorCode(fieldCode);
		}
	}

	@Override
	public String getPetitionCode() {
		return self()? PETITION_CODE_ISSUE_CARD : PETITION_CODE_ADD_CARD;
	}

	/**
	 * Adds the fields common to both branches, then those of the branch chosen by the holder
	 * combo.
	 */
	@Override
	protected void getPetitionFields(CustomPetitionFields fields) {
		final Asset<?> fee = fieldFeeAsset.getSelectedAsset();
		if (fee != null) {
			// An AccountAsset is sent under "account"; any other asset type, such as a card, goes
			// under "card". With no asset selected, neither key is added.
			if (fee instanceof AccountAsset) {
				fields.add(FIELD_FEE_ACCOUNT, fee.id());
			} else {
				fields.add(FIELD_FEE_CARD, fee.id());
			}
		}

		fields.add(FIELD_AGENCY);
		fields.add(FIELD_PASSWORD);
		// The open date is always the current date on the device at the moment of submission,
		// formatted by Format.toStandardDate.
		fields.add(FIELD_DATE_OPEN, Format.toStandardDate(new Date()));

		if (self()) {
			fillSelfFields(fields);
		} else {
			fieldOtherFields(fields);
		}
	}

	/**
	 * True only when the holder combo holds exactly ID_SELF; an empty value counts as not self
	 * here, so it picks the additional-card code and field set.
	 */
	private boolean self() {
		return ID_SELF.equals(fieldCardHolder.getValue());
	}

	/**
	 * The self branch sends only the product chosen in block 2.
	 */
	private void fillSelfFields(CustomPetitionFields fields) {
		fields.add(FIELD_PRODUCT);
	}

	/**
	 * Sends block 3 in full; the product here comes from the primary card rather than from the
	 * product combo of block 2.
	 */
	private void fieldOtherFields(CustomPetitionFields fields) {
		//General
		final Asset<?> primaryCard = fieldPrimaryCard.getSelectedAsset();
		if (primaryCard != null) {
			// Every entry of primaryCards is taken to be a CardAsset; the cast throws
			// ClassCastException otherwise. With no card selected, neither the card number nor the
			// product is sent.
			final Card card = ((CardAsset) primaryCard).value();
			fields.add(FIELD_PRIMARY_CARD, card.pan);
			fields.add(FIELD_PRODUCT, card.cardProduct);
		}
		//Data
		fields
				.add(FIELD_DATA_LAST_NAME)
				.add(FIELD_DATA_FIRST_NAME)
				.add(FIELD_DATA_MIDDLE_NAME)
				.add(FIELD_DATA_GENDER)
				.add(FIELD_DATA_DATE_OF_BIRTH)
				.add(FIELD_DATA_PLACE_OF_BIRTH)
				.add(FIELD_DATA_PHONE_NUMBER);
		//Document
		String docResidentValue = getFieldValue(CardIssuePetition.FIELD_DOC_RESIDENT);
		// The resident checkbox is inverted into a code: "true" becomes "0", any other value,
		// including null or "false", becomes "1".
		fields
				.add(FIELD_DOC_TYPE)
				.add(FIELD_DOC_FIRST_NAME)
				.add(FIELD_DOC_LAST_NAME)
				.add(FIELD_DOC_SERIAL)
				.add(FIELD_DOC_NUMBER)
				.add(FIELD_DOC_ISSUED_BY)
				.add(FIELD_DOC_ISSUE_DATE)
				.add(FIELD_DOC_UNIT)
				.add(FIELD_DOC_RESIDENT, "true".equals(docResidentValue) ? "0" : "1");
		//Registration
		fields
				.add(FIELD_REG_ZIP)
				.add(FIELD_REG_REGION_TYPE)
				.add(FIELD_REG_REGION)
				.add(FIELD_REG_DISTRICT_TYPE)
				.add(FIELD_REG_DISTRICT)
				.add(FIELD_REG_CITY_TYPE)
				.add(FIELD_REG_CITY)
				.add(FIELD_REG_STREET_TYPE)
				.add(FIELD_REG_STREET)
				.add(FIELD_REG_HOUSE)
				.add(FIELD_REG_UNIT)
				.add(FIELD_REG_APARTMENT);
	}

}
